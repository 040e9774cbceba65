/*
 * Fetches the user into userLiveData; any exception is logged and the previous user is kept.
 */
package app.viewmodel2

import logging.Logger2

class RefreshUserAction(private val viewModel: AccountPiqassoViewModel) {

    suspend fun refreshUser() {
        try {
            viewModel.userLiveData.value = viewModel.repository.fetchUser()
        } catch (e: java.lang.Exception) {
            Logger2.d(e)
        }
    }
}
