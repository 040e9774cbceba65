/*
 * Refreshes account alert data: awaits getPushTopicsKind(false), then launches the warning check
 * and the notification-config refresh as separate viewModelScope coroutines and returns without
 * waiting for them.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch

class AccountAlertsRefresh(private val viewModel: AccountAlertsViewModel) {
    suspend operator fun invoke() {
        viewModel.interactor.getPushTopicsKind(false)
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) { viewModel.handleActivateNotificationWarningDisplay() }
        viewModel.viewModelScope.launch(CoroutineErrorHandler()) { viewModel.refreshNotificationConfig() }
    }
}
