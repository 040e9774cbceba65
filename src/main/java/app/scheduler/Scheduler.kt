/*
 * Contract for starting and stopping a repeating job, implemented by PeriodicTimer.
 */
package app.scheduler

interface Scheduler {

    fun stop()
    fun start()
}
