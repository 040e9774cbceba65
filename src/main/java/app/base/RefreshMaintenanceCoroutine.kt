/*
 * Polls the server time at random intervals while the scope is active, and ignores every failure.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.random.Random

suspend fun MaintenanceViewModel.refreshMaintenanceCoroutine(scope: CoroutineScope) {
    // The scope is checked before each wait; cancelling it during delay also ends the loop.
    while (scope.isActive) {
        // The upper bound is exclusive, so each wait falls in the range from 15000 up to but not
        // including 30000 ms.
        val delayMillis = Random.nextLong(15000L, 30000L)
        delay(delayMillis)
        try {
            api.getServerTime()
        } catch (ignored: Exception) {
        }
    }
}
