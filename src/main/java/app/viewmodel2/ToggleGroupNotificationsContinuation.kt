package app.viewmodel2

internal suspend fun toggleGroupNotifications(viewModel: AccountAlertsViewModel) {
    // Returns without a call while the current setting is still unknown.
    val isGrouped = viewModel.groupNotificationsChecked.value?.not() ?: return
    val config = viewModel.accountRepository.setIsGroupedNotificationConfig(isGrouped)
    // A null isGrouped from the server counts as not grouped.
    viewModel.groupNotificationsChecked.value = config.isGrouped ?: false
}
