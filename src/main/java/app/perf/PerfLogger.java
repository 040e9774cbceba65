/*
 * Process-wide logger that writes messages to the Android log under one fixed tag, at debug, info,
 * warn or error level. Nothing is written, or even formatted, unless enabled has been set to true.
 * getInstance creates the single instance lazily with double-checked locking, and the constructor
 * attaches the shared CoreUtils.instance, creating it first if needed.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger
{
    /**
     * volatile lets the unlocked first check in getInstance see a fully built object once another
     * thread has published it.
     */
    public static volatile PerfLogger instance = null;
    /**
     * Starts false; every logging method checks it first, so a bad format string fails only while
     * logging is on.
     */
    public boolean enabled = false;
    public final CoreUtils logger;

    public PerfLogger() {
        CoreUtils coreUtils;
        synchronized (CoreUtils.class) {
            if (CoreUtils.instance == null) {
                CoreUtils.instance = new CoreUtils();
            }
            coreUtils = CoreUtils.instance;
        }
        this.logger = coreUtils;
    }

    public static PerfLogger getInstance() {
        if (PerfLogger.instance == null) {
            synchronized (PerfLogger.class) {
                if (PerfLogger.instance == null) {
                    PerfLogger.instance = new PerfLogger();
                }
            }
        }
        return PerfLogger.instance;
    }

    public final void debug(final String message) {
        if (this.enabled) {
            this.logger.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void debugFormat(final String message, final Object... args) {
        if (this.enabled) {
            // Locale.ENGLISH keeps numbers formatted the same whatever the device locale is; an
            // invalid format string throws from String.format.
            final String format = String.format(Locale.ENGLISH, message, args);
            this.logger.getClass();
            Log.d("FirebasePerformance", format);
        }
    }

    public final void errorFormat(final String message, final Object... args) {
        if (this.enabled) {
            final String format = String.format(Locale.ENGLISH, message, args);
            this.logger.getClass();
            Log.e("FirebasePerformance", format);
        }
    }

    public final void infoFormat(final String message, final Object... args) {
        if (this.enabled) {
            final String format = String.format(Locale.ENGLISH, message, args);
            this.logger.getClass();
            Log.i("FirebasePerformance", format);
        }
    }

    public final void warn(final String message) {
        if (this.enabled) {
            this.logger.getClass();
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(final String message, final Object... args) {
        if (this.enabled) {
            final String format = String.format(Locale.ENGLISH, message, args);
            this.logger.getClass();
            Log.w("FirebasePerformance", format);
        }
    }
}
