/*
 * Tries to restore the user session at startup, but only when a stored token exists; a failed load
 * is logged instead of thrown.
 */
package app.models

import timber.log.Timber

class AutoConnectJob(private val userModel: UserModel) {
    suspend fun run() {
        val sessionStore = userModel.sessionStore
        if (sessionStore.getPreferences().getString(sessionStore.tokenUrl.value, null) != null) {
            try {
                userModel.loadUser()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
