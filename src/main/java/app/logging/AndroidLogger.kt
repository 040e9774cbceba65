/*
 * Writes each log event to Android's Log under one fixed tag, picking the log level from the
 * ordinal of the event's kind.
 */
package app.logging

import android.util.Log
import analytics.log.LogEvent
import analytics.log.LogSink

class AndroidLogger : LogSink {
  override fun write(e: LogEvent) {
    e.scope()
    e.code()
    val meta = ", event=${e.event()}"
    // 0 = error, 1 = warning, 2 = debug
    when (e.kind().ordinal) {
      0 -> Log.e("AndroidLog", "message=${e.message()}$meta")
      1 -> Log.w("AndroidLog", "message=${e.message()}$meta")
      2 -> Log.d("AndroidLog", "message=${e.message()}$meta")
    }
  }
  override fun flush() { /* no-op */ }
}
