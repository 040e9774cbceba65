/*
 * Suspends while the interactor adds the default notification; errors reach the caller.
 */
package app.viewmodel2

internal suspend fun subscribeDefaultNotificationContinuation(viewModel: AccountAlertsViewModel) {
    viewModel.interactor.addDefaultNotification()
}
