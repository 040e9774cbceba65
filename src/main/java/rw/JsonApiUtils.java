package rw;

import java.io.Closeable;

import tw.ErrorLogger;

/**
 * Closing helper called by sw.FileUtils: closes a stream and logs, for the calling class, a failure to close.
 */
public final class JsonApiUtils {
    public static void closeQuietly(Class<?> caller, Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ex) {
            ErrorLogger.log(caller, ex);
        }
    }
}
