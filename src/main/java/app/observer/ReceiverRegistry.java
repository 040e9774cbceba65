/*
 * Registers a broadcast receiver with a fixed flag. It returns what Context.registerReceiver
 * returns: the first matching sticky intent, or null if there is none.
 */
package app.observer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegistry {

    // Flag 4 registers the receiver as not exported.
    public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, 4);
    }

}
