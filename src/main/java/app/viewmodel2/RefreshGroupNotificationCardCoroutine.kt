package app.viewmodel2

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine to manage the refreshing of the group notification card.
 *
 * This coroutine class is responsible for managing the refreshing of the group notification card.
 * It interacts with the `UniversesViewModel` and its associated components to perform tasks such as
 * retrieving preferences, checking notification settings, and updating the UI accordingly.
 * This class is typically used within coroutine scopes.
 *
 */
class RefreshGroupNotificationCardCoroutine(private val viewModel: UniversesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same app preferences AlertsRepository writes the dismissal to.
        val preferences = viewModel.settings.getPreferences()
        val hideInformativeCard = preferences.getBoolean("stop_displaying_group_notifications_card", false)

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        val groupedNotificationsEnabled = firebaseRemoteConfig.getBoolean("grouped_notifications_enabled")
        val liveData = viewModel.groupNotificationCardDisplayed

        // Hidden when the user dismissed the card, is logged out, the remote flag is off, or the
        // notifications card is showing (null counts as not showing).
        if (hideInformativeCard || !viewModel.userStore.isLoggedIn() || !groupedNotificationsEnabled || viewModel.notificationsCardVisible.value == true) {
            liveData.value = false
        } else {
            // Otherwise the card shows only while notifications are not grouped.
            liveData.value = !viewModel.notificationsRepository.getAreNotificationsGrouped(false)
        }
    }
}
