/*
 * Reads the current TCF service state and returns its getTCFData result from a suspending call.
 */
package app.consent4

class GetTcfDataSuspend(
    private val service: UsercentricsSdkImpl
) {
    suspend fun invokeSuspend(): Any? {
        val stateValue = service.core.tcfService().value
        return stateValue.getTCFData()
    }
}
