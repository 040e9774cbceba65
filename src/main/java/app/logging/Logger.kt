/*
 * Writes the app's messages to Android's Log under one fixed tag, at debug, info, warning or error
 * level.
 */
package app.logging

import android.util.Log

/** The app's log, on Android's Log under one tag. */
object Logger {
    private const val TAG = "Qoqa"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(throwable: Throwable) {
        // The throwable's own message is the log text, and Log adds its stack trace.
        Log.e(TAG, throwable.message, throwable)
    }

    fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    fun logError(throwable: Throwable) = error(throwable)
}
