/*
 * Decides whether an uncaught exception is reported, and uploads stored crash reports. The handler
 * walks the throwable's cause chain looking for a frame the instrumentation deems reportable, and
 * logs and sends a report only then. The companion's upload reads crash files from the instrument
 * directory, keeps the uploadable ones, sorts them and sends a bounded batch.
 */
package crashreport

import app.async.InstrumentUtils
import logging.Logger2
import org.json.JSONArray
import reports.CrashFileFilter
import reports.CrashReport
import state.CalendarState

class CrashHandler(private val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, ex: Throwable) {
        var previous: Throwable? = null
        var current: Throwable? = ex
        var isReportable = false
        // Walk the cause chain until a tracked stack frame is found
        while (current != null && current !== previous) {
            if (current.stackTrace.any { InstrumentUtils.isReportableFrame(it) }) {
                isReportable = true
                break
            }
            previous = current
            current = current.cause
        }
        if (isReportable) {
            Logger2.log(ex)
            CrashReport(ex, CrashReport.Type.CrashReport).send()
        }
        // Passing the exception on happens whether or not a report was sent, so any earlier
        // handler still runs.
        previousHandler?.uncaughtException(thread, ex)
    }

    companion object {
        var instance: CrashHandler? = null

        fun upload() {
            if (CalendarState.isDisabled()) return
            val crashes = InstrumentUtils.getInstrumentDir()
                ?.listFiles(CrashFileFilter())
                .orEmpty()
                .map { CrashReport(it) }
                .filter { it.isUploadable() }
                .sortedWith(CrashReportComparator())
            val json = JSONArray()
            // With eight uploadable crashes, only the first five after sorting go into the JSON,
            // but the callback receives the full list.
            for (i in 0 until minOf(crashes.size, 5)) {
                json.put(crashes[i])
            }
            InstrumentUtils.sendInstruments("crash_reports", json, UploadCallback(crashes))
        }
    }
}
