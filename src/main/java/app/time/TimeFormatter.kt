package app.time

import android.annotation.SuppressLint

/** Formats durations as text. */
object TimeFormatter {

    /** Formats a duration given in seconds as `m:ss`. */
    @SuppressLint("DefaultLocale")
    fun formatDuration(seconds: Float): String {
        // Fractions are truncated and minutes are not capped: 3725.9 gives "62:05".
        val minutes = (seconds / 60).toInt()
        val secs = (seconds % 60).toInt()
        return String.format("%d:%02d", minutes, secs)
    }
}
