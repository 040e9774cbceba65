package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.deeplink.AnalyticsTracker
import app.support2.CoroutineErrorHandler
import ch.alpsoft.qoqa.ui.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.launch

/**
 * Receives the Firebase push token of the diagnostic's token step: a token is registered with the
 * backend by SendPushTokenCoroutine, which goes on with the next step; no token fails the step.
 */
class TestNotificationDeviceTokenListener(
    private val viewModel: TestNotificationViewModel,
    private val index: Int,
) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        val token = if (task.isSuccessful) task.result else null
        if (token != null) {
            viewModel.viewModelScope.launch(CoroutineErrorHandler()) {
                SendPushTokenCoroutine(viewModel, token, index)()
            }
        } else {
            viewModel.analyticsTracker.trackEvent(AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP4, viewModel.failureValue)
            viewModel.replaceStep(index, viewModel.stepList[index].copy(
                status = TestNotificationViewModel.TestNotificationStep.Status.STEP_ERROR,
                messageResource = R.string.test_notification_token_error,
                actionTextResource = R.string.test_notification_token_action,
                intent = null,
            ))
        }
    }
}
