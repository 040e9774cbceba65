package app.tasks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Binding is not supported: onBind always throws. FLAGS is always 0, independent of getFlags.
 */
public final class UnboundService extends Service {
    public static final int FLAGS;

    public static final class ServiceFlags {
        public static int getFlags() {
            return 512;
        }
    }

    static {
        FLAGS = 0;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
