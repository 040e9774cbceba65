/*
 * Runs one step of the notification test: registers the push token with the backend using the
 * account's authorization header, locale and device id, then saves the token, tracks success,
 * marks step index done and starts step index + 1. A missing authorization header throws
 * NotConnectedException, which reaches the same catch as a failed call. Any exception is logged
 * and tracked with failureValue before the step is replaced.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.body.DeviceToken
import ch.altetor.api.body.DeviceTokenBody
import com.altetor.qoqa.exceptions.NotConnectedException

class SendPushTokenCoroutine(
    val viewModel: TestNotificationViewModel,
    val token: String,
    val index: Int
) {
    suspend operator fun invoke() {
        try {
            // The stored token is replaced only after the backend accepts the new one.
            viewModel.orderApi.registerDeviceToken(
                token = viewModel.accountRepository.getAuthorizationHeader() ?: throw NotConnectedException(0),
                body = DeviceTokenBody(DeviceToken(token)),
                locale = viewModel.localeProvider.language,
                deviceId = viewModel.preferencesStore.devicePreferences.getDeviceIdentifier(),
            )
            timber.log.Timber.d("$token successfully registered to backend")
            viewModel.preferencesStore.devicePreferences.setPushToken(token)
            viewModel.analyticsTracker.trackEvent(
                AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP4,
                viewModel.successValue
            )
            viewModel.markStepDone(index)
            // An exception from markStepDone or startTest also lands in the catch, turning this
            // step into an error after success was already tracked.
            viewModel.startTest(index + 1)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            viewModel.analyticsTracker.trackEvent(
                AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP4,
                viewModel.failureValue
            )
            // On failure this step is replaced with STEP_ERROR and the token error texts, and no
            // next step starts.
            viewModel.replaceStep(
                index, viewModel.stepList[index].copy(
                    status = TestNotificationViewModel.TestNotificationStep.Status.STEP_ERROR,
                    messageResource = R.string.test_notification_token_error,
                    actionTextResource = R.string.test_notification_token_action,
                    intent = null,
                )
            )
        }
    }
}
