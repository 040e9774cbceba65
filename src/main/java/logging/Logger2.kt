/*
 * Routes each log call to Timber at a fixed level. d, b, c, debug and log go to debug; i, info and
 * logMessage go to info; warn goes to warn; the rest go to error. The nested sink repeats a subset
 * of these as instance methods, so Java callers can reach them either statically or through one of
 * the sink fields. All of those fields hold one shared instance.
 */
package logging

import timber.log.Timber

/**
 * The app's log, handed on to Timber. The sink fields (log, instance, sink, SINK, Default) are the
 * same log under the names its callers use.
 */
object Logger2 {

    /** Writes messages and throwables to Timber's planted trees. */
    class LogSink {
        /**
         * Every method only forwards to Timber, so nothing is written until a tree is planted.
         */
        fun debug(message: String?) = Timber.d(message)
        fun d(message: String?) = Timber.d(message)
        fun d(t: Throwable?) = Timber.d(t)
        fun b(message: String?) = Timber.d(message)
        fun log(message: String?) = Timber.d(message)
        fun warn(message: String?) = Timber.w(message)
        fun logWarning(message: String?) = Timber.w(message)
        fun error(t: Throwable?) = Timber.e(t)
        fun logError(t: Throwable?) = Timber.e(t)
        fun e(t: Throwable?, message: String?) = Timber.e(t, message)
    }

    @JvmField val log = LogSink()
    @JvmField val instance = log
    @JvmField val sink = log
    @JvmField val SINK = log
    @JvmField val Default = log

    @JvmStatic fun d(message: String?) = Timber.d(message)
    @JvmStatic fun d(t: Throwable?) = Timber.d(t)
    @JvmStatic fun b(message: String?) = Timber.d(message)
    @JvmStatic fun c(message: String?) = Timber.d(message)
    @JvmStatic fun debug(message: String?) = Timber.d(message)
    @JvmStatic fun log(message: String?) = Timber.d(message)
    @JvmStatic fun i(message: String?) = Timber.i(message)
    @JvmStatic fun info(message: String?) = Timber.i(message)
    @JvmStatic fun warn(message: String?) = Timber.w(message)
    @JvmStatic fun logMessage(message: String?) = Timber.i(message)
    @JvmStatic fun logError(message: String?) = Timber.e(message)
    @JvmStatic fun e(t: Throwable?) = Timber.e(t)
    @JvmStatic fun e(message: String?) = Timber.e(message)
    @JvmStatic fun error(message: String?) = Timber.e(message)
    @JvmStatic fun logError(t: Throwable?) = Timber.e(t)
    /**
     * With both a throwable and a message, Timber writes the message followed by the throwable's
     * stack trace.
     */
    @JvmStatic fun e(t: Throwable?, message: String?) = Timber.e(t, message)
    @JvmStatic fun error(t: Throwable?) = Timber.e(t)
    @JvmStatic fun logException(t: Throwable?) = Timber.e(t)
    @JvmStatic fun record(t: Throwable?) = Timber.e(t)
    @JvmStatic fun report(t: Throwable?) = Timber.e(t)
}
