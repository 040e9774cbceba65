/*
 * Runs the maintenance test request from the other screen's debug menu, logging any exception at
 * debug level instead of propagating it.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OtherFragment

suspend fun otherDebugMenuCoroutine(
    fragment: OtherFragment
) {
    try {
        fragment.cms.getMaintenanceTest()
    } catch (e: Exception) {
        timber.log.Timber.d(e)
    }
}
