/*
 * Handles the broadcast that ends a notification-diagnosis step. It flags the shared Ref, tracks
 * and completes the step, unregisters itself and starts the next step. The device maker and model
 * decide that next step: for the listed makers it becomes an error offering a web page for that
 * maker, otherwise it is done. Either outcome is tracked before the step list is updated.
 */
package app.viewmodel2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.deeplink.AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP5
import app.deeplink.AnalyticsTracker.EventName.NOTIFICATION_SOLVER_STEP6
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep.Status.STEP_DONE
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep.Status.STEP_ERROR
import ch.alpsoft.qoqa.ui.R
import java.util.Locale
import kotlin.jvm.internal.Ref

class DeviceSettingsReceiver(
        private val sentValueSet: Ref.BooleanRef,
        private val diagnostics: TestNotificationViewModel,
        private val step: Int
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // The caller holding this Ref can tell afterwards that the broadcast arrived.
        sentValueSet.element = true
        diagnostics.run {
            analyticsTracker.trackEvent(NOTIFICATION_SOLVER_STEP5, successValue)
            markStepDone(step)
            // Unregistering here keeps a later broadcast from running these steps again.
            application.unregisterReceiver(this@DeviceSettingsReceiver)
            markStepRunning(step + 1)

            // Locale.ROOT keeps the lowercase name matchable against the literals below on any
            // device locale.
            val deviceMan = Build.MANUFACTURER.lowercase(Locale.ROOT)
            val intent = Intent(
                Intent.ACTION_VIEW,
                (Uri.parse("https://dontkillmyapp.com/$deviceMan"))
            )

            // stepList must hold an entry at step + 1.
            val errorStep = stepList[step + 1].copy(
                status = STEP_ERROR,
                messageResource = R.string.test_notification_device_model_error,
                actionTextResource = R.string.test_notification_device_model_action,
                intent = intent
            )

            val skipStep = stepList[step + 1].copy(status = STEP_DONE)

            // For example, the maker checked against SDK 28 gets skipStep on SDK 27 and errorStep
            // on SDK 28. For the maker with a model set, a listed model skips and any other model
            // errors. An unlisted maker skips.
            val newStatus = when (deviceMan) {
                "huawei" -> errorStep
                "xiaomi" -> if (!setOf(
                        "Mi A3",
                        "Mi A2",
                        "Mi A2 Lite",
                        "Mi A1"
                    ).contains(Build.MODEL)
                ) errorStep else skipStep
                "asus" -> errorStep
                "oneplus" -> errorStep
                "samsung" -> if (Build.VERSION.SDK_INT >= 28) errorStep else skipStep
                "meizu" -> errorStep
                else -> skipStep
            }

            // STEP_DONE is tracked as success, any other status as failure.
            if (newStatus.status == STEP_DONE) {
                analyticsTracker.trackEvent(NOTIFICATION_SOLVER_STEP6, successValue)
            } else {
                analyticsTracker.trackEvent(NOTIFICATION_SOLVER_STEP6, failureValue)
            }
            statusTitleResource.value = R.string.test_notification_diag_status_done

            replaceStep(step + 1, newStatus)
        }
    }
}
