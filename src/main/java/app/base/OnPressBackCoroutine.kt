/*
 * On back press, it checks the server time, and any failure kills the app's own process.
 */
package app.base

import android.os.Process

suspend fun MaintenanceViewModel.onPressBackCoroutine() {
    try {
        api.getServerTime()
    } catch (ignored: Exception) {
        Process.killProcess(Process.myPid())
    }
}
