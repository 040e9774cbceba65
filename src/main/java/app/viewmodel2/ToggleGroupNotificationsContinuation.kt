/*
 * Flips the grouped-notifications flag through the interactor and stores the result, returning
 * early when no value exists.
 */
package app.viewmodel2

internal suspend fun toggleGroupNotifications(viewModel: AccountAlertsViewModel) {
    val isGrouped = viewModel.notificationsGrouped.value?.not() ?: return
    val config = viewModel.interactor.setIsGroupedNotificationConfig(isGrouped)
    viewModel.notificationsGrouped.value = config.isGrouped ?: false
}
