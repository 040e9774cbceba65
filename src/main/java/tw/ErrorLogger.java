package tw;

import android.util.Log;

/**
 * Error log called by sw.FileUtils: writes the throwable to the Android log under the calling class's name.
 */
public final class ErrorLogger {
    public static void log(Class<?> caller, Throwable error) {
        Log.w(caller.getSimpleName(), error);
    }
}
