/*
 * Loads whether notifications are grouped, then sets groupNotificationsChecked to true only for a
 * logged-in user with the grouped_notifications_enabled remote flag on and grouping not yet
 * active.
 */
package app.viewmodel2

import kotlinx.coroutines.CoroutineScope

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class GroupNotificationsRefresh(private val viewModel: NotificationsViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val grouped = viewModel.accountRepository.getAreNotificationsGrouped(false)
        viewModel.groupNotificationsChecked.value =
            viewModel.sessionStore.isLoggedIn() && FirebaseRemoteConfig.getInstance().getBoolean("grouped_notifications_enabled") && !grouped
    }

}
