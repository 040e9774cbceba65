package app.viewmodel2

/**
 * Refreshes the state of the warning about activating notifications.
 */
suspend fun AccountAlertsViewModel.handleActivateNotificationWarningDisplay() {
    // Replaces the loading value with whatever the fetch returns, once it completes.
    loading.value = interactor.showWarningNotificationConfig()
}
