package app.viewmodel2

import app.deeplink.AnalyticsTracker
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.body.DeviceToken
import ch.altetor.api.body.DeviceTokenBody

class SendPushTokenCoroutine(
    val viewModel: TestNotificationViewModel,
    val token: String,
    val index: Int
) {
    suspend operator fun invoke() {
        try {
            // The stored token is sent alongside the new one and replaced only after the backend
            // accepts it.
            viewModel.orderApi.registerDeviceToken(
                auth = viewModel.accountRepository.getAuthToken(),
                deviceTokenBody = DeviceTokenBody(DeviceToken(token)),
                language = viewModel.localeProvider.language,
                deviceToken = viewModel.preferencesStore.pushToken.get(),
            )
            timber.log.Timber.d("$token successfully registered to backend")
            viewModel.preferencesStore.pushToken.set(token)
            viewModel.analyticsTracker.trackEvent(
                AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP4,
                viewModel.successValue
            )
            // The step is marked done first; only then does the next step start.
            viewModel.markStepDone(index)
            viewModel.startTest(index + 1)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            viewModel.analyticsTracker.trackEvent(
                AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP4,
                viewModel.failureValue
            )
            // On failure this step is replaced with status 4 and the token error texts, and no
            // next step starts.
            viewModel.replaceStep(
                index, viewModel.stepList[index].copy(
                    status = 4,
                    messageResource = R.string.test_notification_token_error,
                    actionTextResource = R.string.test_notification_token_action,
                    intent = null,
                )
            )
        }
    }
}
