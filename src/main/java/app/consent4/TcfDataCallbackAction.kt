/*
 * Takes in TCF data and posts a task to the core task queue, and that task passes the data to the
 * stored callback.
 */
package app.consent4

import com.usercentrics.sdk.services.tcf.interfaces.TCFData

class TcfDataCallbackAction(
    private val service: UsercentricsSdkImpl,
    private val callback: (TCFData) -> Unit
) : (TCFData) -> Unit {

    override fun invoke(data: TCFData) {
        val queue = service.core.taskQueue()
        queue.post {
            callback(data)
        }
    }
}
