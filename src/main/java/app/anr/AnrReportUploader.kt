package app.anr

import app.async.InstrumentUtils
import app.common.CalendarState
import app.fensatix.FensaTix
import app.report.AnrReportFileFilter
import app.report.CrashReport
import org.json.JSONArray
import java.util.concurrent.atomic.AtomicBoolean

/**
 * ANR (Application Not Responding) report uploader.
 *
 * Collects the stored ANR reports and sends them in one batch.
 */
@Suppress("DEPRECATION")
object AnrReportUploader {

    @JvmField
    val uploading = AtomicBoolean(false)

    /**
     * Uploads collected ANR reports.
     *
     * This function:
     * 1. Collects all pending ANR reports from the instrument directory
     * 2. Keeps the valid ones and sorts them with [ReportOrder]
     * 3. Limits the batch to five reports
     * 4. Sends them in a batch with the key `anr_reports`
     */
    @JvmStatic
    fun uploadReports() {
        // Skips the upload while FensaTix reports this class as guarded.
        if (FensaTix.isGuarded(AnrReportUploader::class.java)) return

        try {
            // Skip if disabled
            if (CalendarState.isDisabled) return

            // Collect and sort valid reports
            val anrLogs = InstrumentUtils.instrumentDir?.listFiles(AnrReportFileFilter(0))?.map {
                // Each matching file becomes a CrashReport, and invalid ones are dropped before
                // sorting, so the five-item cap below counts only valid reports.
                CrashReport(it)
            }?.filter { it.isValid }?.sortedWith(ReportOrder(0)) ?: listOf()

            // Create JSON array with size limit to prevent oversized uploads
            val anrArray = JSONArray().apply {
                // At most five reports go into the payload, but the callback gets the whole sorted
                // list. With 8 valid reports, 5 are uploaded and all 8 are passed to
                // ReportUploadCallback.
                repeat(anrLogs.size.coerceAtMost(5)) {
                    put(anrLogs[it])
                }
            }

            // Upload the batch of ANR reports with callback
            InstrumentUtils.sendInstruments("anr_reports", anrArray, ReportUploadCallback(anrLogs))
        } catch (e: Throwable) {
            FensaTix.markCrashed(AnrReportUploader::class.java, e)
        }
    }
}
