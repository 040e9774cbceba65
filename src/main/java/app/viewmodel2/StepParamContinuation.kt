/*
 * Handles the topic-subscription step of the notification test. It tracks
 * NOTIFICATION_SOLVER_STEP1 with a success or failure value. On success it marks step index done
 * and chains the Play Services check, passing index + 1. Otherwise it swaps the step for an error
 * copy whose action carries intent.
 */
package app.viewmodel2

import android.content.Intent
import app.deeplink.AnalyticsTracker
import ch.alpsoft.qoqa.ui.R

// Checks the topic subscription: on success the next step starts, otherwise the step shows an error.
internal suspend fun stepParamContinuation(viewModel: TestNotificationViewModel, index: Int, intent: Intent?) {
    try {
        if (viewModel.accountRepository.isSubscribedToTopics()) {
            viewModel.analyticsTracker.trackEvent(AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP1, viewModel.successValue)
            viewModel.markStepDone(index)
            // The next check receives index + 1, tying the step order to stepList positions: for
            // index 0 it handles position 1.
            TestNotificationViewModel.checkPlayServices(viewModel, index + 1)
        } else {
            viewModel.analyticsTracker.trackEvent(AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP1, viewModel.failureValue)
            // index must be a valid stepList position; the same lookup in the catch would throw
            // again.
            viewModel.replaceStep(
                index,
                viewModel.stepList[index].copy(
                    status = TestNotificationViewModel.TestNotificationStep.Status.STEP_ERROR,
                    messageResource = R.string.test_notification_param_qoqa_error,
                    actionTextResource = R.string.test_notification_param_qoqa_action,
                    intent = intent
                )
            )
        }
    } catch (e: Exception) {
        // An exception from the check or from tracking yields the same error step as a negative
        // answer, but no failure event is tracked.
        viewModel.replaceStep(
            index,
            viewModel.stepList[index].copy(
                status = TestNotificationViewModel.TestNotificationStep.Status.STEP_ERROR,
                messageResource = R.string.test_notification_param_qoqa_error,
                actionTextResource = R.string.test_notification_param_qoqa_action,
                intent = intent
            )
        )
    }
}
