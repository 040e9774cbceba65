package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

import androidx.compose.ui.platform.o0_2

class GroupNotificationsRefresh(private val viewModel: OfferDetailsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val grouped = viewModel.accountRepository.getAreNotificationsGrouped(fromCache = false)
        // Checked only for a logged-in user, with the grouped_notifications_enabled check passing
        // and grouping reported off.
        viewModel.groupNotificationsChecked.value =
            viewModel.sessionStore.isLoggedIn() && o0_2.m().c("grouped_notifications_enabled") && !grouped
    }

}
