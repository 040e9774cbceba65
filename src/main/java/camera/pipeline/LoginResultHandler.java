/*
 * One class plays several callback roles, each reading owner and payload as different types. The
 * constructor must be given the types that the method to be called casts them to. dispatchPlayback
 * sends the collector's eventTimes with the flags to a player listener. attach stores the resolver
 * and returns a tag ending in "-status". e forwards a login activity result, then clears the
 * launcher. onStreamEvent signals completion. A mismatched pair fails with ClassCastException.
 */
package camera.pipeline;

import android.content.Intent;
import android.util.Pair;

import java.util.concurrent.atomic.AtomicReference;

import analytics.PlayerEventCollector;
import analytics.PlayerListener;
import app.concurrent.FutureBridge;
import app.core.ResultRouter;
import app.intent.result.IntentLauncherHolder;
import app.intent.result.LoginIntentContract;
import app.media.events.EventDispatcher;
import app.media.events.EventFlags;

public final class LoginResultHandler implements FutureBridge.Starter, androidx.activity.result.b_2, EventDispatcher.Event, EventDispatcher.FinishedEvent {
    /**
     * Cast per method: PlayerEventCollector, AtomicReference or LoginIntentContract.Handler.
     */
    public final Object owner;
    public final Object payload;

    public LoginResultHandler(Object args, Object server) {
        this.owner = args;
        this.payload = server;
    }

    @Override
    public final void dispatchPlayback(Object obj, EventFlags flags) {
        PlayerEventCollector collector = (PlayerEventCollector) this.owner;
        com.google.android.exoplayer2.w_2 player = (com.google.android.exoplayer2.w_2) this.payload;
        ((PlayerListener) obj).onEvents(player, new PlayerListener.Events(flags, collector.eventTimes));
    }

    @Override
    public final String attach(FutureBridge.Resolver resolver) {
        AtomicReference atomicReference = (AtomicReference) this.owner;
        String str = (String) this.payload;
        atomicReference.set(resolver);
        return str + "-status";
    }

    @Override
    public final void e(Object obj) {
        LoginIntentContract.Handler handler = (LoginIntentContract.Handler) this.owner;
        final IntentLauncherHolder intentLauncherHolder = (IntentLauncherHolder) this.payload;
        Pair pair = (Pair) obj;
        // The request code comes from ResultRouter.Offset.Login; pair.first must be a Number
        // holding the result code and pair.second the result Intent.
        handler.callbacks.onActivityResult(ResultRouter.Offset.Login.code(), ((Number) pair.first).intValue(), (Intent) pair.second);
        androidx.activity.result.c_2<Intent> launcher = intentLauncherHolder.launcher;
        if (launcher != null) {
            launcher.b();
        }
        // Cleared after every result, including when it was already null.
        intentLauncherHolder.launcher = null;
    }

    @Override
    public final void onStreamEvent(Object obj) {
        ((PlayerListener) obj).onCompleted();
    }
}
