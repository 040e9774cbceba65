/*
 * Refreshes stats through the repository, skipped when currentUser holds no value.
 */
package app.viewmodel2

class AccountStatsRefreshCoroutine(
    private val viewModel: AccountViewModel
) {
    suspend fun run() {
        if (viewModel.currentUser.value != null) {
            viewModel.repository.refreshStats()
        }
    }
}
