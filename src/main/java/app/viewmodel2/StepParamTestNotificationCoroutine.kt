/*
 * Waits for a test notification step to finish and marks the step failed on timeout. The flag is a
 * shared mutable box that other code sets. It is checked every 500 ms for at most 10 seconds, so
 * there are about 20 checks.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker.EventName
import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

internal suspend fun TestNotificationViewModel.stepParamTestNotification(stepIndex: Int, doneFlag: Ref.BooleanRef)
 {
    try {
        withTimeout(10.seconds) {
            while (!doneFlag.element) {
                delay(500.milliseconds)
            }
        }
    } catch (e: TimeoutCancellationException) {
        analyticsTracker.trackEvent(EventName.NOTIFICATION_SOLVER_STEP5, failureValue)
        replaceStep(stepIndex, stepList[stepIndex].copy(status = TestNotificationViewModel.TestNotificationStep.Status.STEP_ERROR, messageResource = R.string.test_notification_test_notif_error, actionTextResource = R.string.test_notification_test_notif_action))
    }
}
