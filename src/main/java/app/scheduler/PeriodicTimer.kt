/*
 * Runs the billing settings trigger once right away on start, then again on a daemon Timer until
 * stop cancels it.
 */
package app.scheduler

import java.util.Timer
import java.util.TimerTask

class PeriodicTimer(
    callback: BillingSettingsTrigger
) : Scheduler {

    private var timer: Timer? = null

    /**
     * 3 * 60 * 1000 = 180000 ms, used both as the first delay and as the period.
     */
    private val periodMillis = (3 * 60 * 1000).toLong()

    private val callback: () -> Unit = callback

    override fun stop() {
        timer?.cancel()
        timer = null
    }

    override fun start() {
        callback()
        val timer = Timer(true)
        val timerTask = object : TimerTask() {
            override fun run() {
                callback()
            }
        }
        timer.scheduleAtFixedRate(timerTask, periodMillis, periodMillis)
        this@PeriodicTimer.timer = timer
    }
}
