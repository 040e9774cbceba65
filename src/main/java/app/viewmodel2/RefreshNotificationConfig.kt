/*
 * Reloads the notification grouping setting into notificationsGrouped.
 */
package app.viewmodel2

internal suspend fun NotificationSettingsViewModel.refreshNotificationConfig() {
    notificationsGrouped.value = interactor.getAreNotificationsGrouped(true)
}
