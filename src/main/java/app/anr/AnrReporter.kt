package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.async.InstrumentUtils
import app.concurrent.SingleSlotGate
import app.fensatix.FensaTix
import app.report.CrashReport
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * ANR (Application Not Responding) reporter.
 *
 * Checks the system's process error state for this app and, when the app is
 * not responding, captures the main thread's stack trace and reports it via [CrashReport].
 * Consecutive ANRs with the same stack trace are reported only once.
 */
@Suppress("DEPRECATION")
object AnrReporter {

    // Current app's UID for filtering process errors
    @JvmField
    val appUid: Int = Process.myUid()

    // Single-threaded scheduler for ANR checks
    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    // Stores the last reported stack trace to avoid duplicates
    @JvmField
    var lastStackTrace: String = ""

    @JvmField
    val gate = SingleSlotGate(1)

    @JvmStatic
    fun checkProcessError(activityManager: ActivityManager) {
        // Returns at once while FensaTix reports this class as guarded; the catch below hands
        // every failure of this check to FensaTix.
        if (FensaTix.isGuarded(AnrReporter::class.java)) return

        try {
            // Check each process in error state for NOT_RESPONDING condition
            activityManager.processesInErrorState?.forEach {
                // Only NOT_RESPONDING entries are considered; other error conditions and other
                // apps' processes are ignored.
                if (it.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                    // Only report ANRs from our own app
                    if (it.uid == appUid) {
                        // The condition is an ANR. Now capture the current stack trace of
                        // the main thread to identify what was blocking it.
                        val mainThread = Looper.getMainLooper().thread
                        // Frames are joined into a JSON array string so a whole trace can be
                        // compared with the previous one in a single equality check.
                        val stackTrace = JSONArray()
                        mainThread.stackTrace.forEach { stackTrace.put(it.toString()) }
                        val stackTraceString = stackTrace.toString()

                        // Only report if the stack trace changed and the thread check passes
                        if (stackTraceString != lastStackTrace && InstrumentUtils.isClickStackThread(mainThread)) {
                            // Stored only when a report is sent, so the same blocked stack seen on
                            // later checks is skipped, while a different stack is reported and
                            // becomes the new reference.
                            lastStackTrace = stackTraceString

                            CrashReport(it.shortMsg, stackTraceString).send()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any Throwable, whether from the system query or from sending, is recorded here and
            // never reaches the caller.
            FensaTix.markCrashed(AnrReporter::class.java, e)
        }
    }
}
