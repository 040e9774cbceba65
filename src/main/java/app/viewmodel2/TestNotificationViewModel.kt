/*
 * Runs a notification diagnostic as an ordered list of six steps published through LiveData; each
 * step moves from pending to running and then to done or error. Construction builds the steps and
 * starts step 0 in a coroutine. The companion functions check Play Services, the device
 * notification setting and messaging consent in turn, each moving to the next index only on
 * success, and the token fetch finishes in a completion listener. startTest registers a broadcast
 * receiver and launches two coroutines that share one flag object; the receiver is released when
 * the view model is cleared.
 */
package app.viewmodel2

import android.app.Application
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.deeplink.AnalyticsTracker
import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.notifications.NotificationChecker
import app.support2.CoroutineErrorHandler
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep.Status.STEP_DONE
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep.Status.STEP_ERROR
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep.Status.STEP_PENDING
import app.viewmodel2.TestNotificationViewModel.TestNotificationStep.Status.STEP_RUNNING
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.altetor.qoqa.QoqaApp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class TestNotificationViewModel(
    val accountRepository: UserModel,
    val orderApi: ApiService,
    val preferencesStore: AppPreferences,
    val localeProvider: LanguageModel,
    val analyticsTracker: AnalyticsTracker,
    val application: Application,
) : ViewModel() {

    val steps: MutableLiveData<List<TestNotificationStep>> = MutableLiveData()
    /**
     * Starts as the running title and changes only to the error title, when a step is replaced
     * with STEP_ERROR; no method of this class sets it back.
     */
    val statusTitleResource: MutableLiveData<Int> = MutableLiveData(R.string.test_notification_diag_status_running)

    /**
     * One row of the diagnostic: its title and status, plus, for errors, a message, an action
     * label and an optional Intent such as a settings screen or deep link.
     */
    data class TestNotificationStep(
        @StringRes val titleResource: Int,
        val status: Status = STEP_PENDING,
        @StringRes val messageResource: Int? = null,
        @StringRes val actionTextResource: Int? = null,
        val intent: Intent? = null
    ) {
        enum class Status {
            STEP_PENDING, STEP_RUNNING, STEP_DONE, STEP_ERROR
        }
    }

    /**
     * Replaces by value equality with the step at index, so any equal step elsewhere is replaced
     * too; the six titles set in initSteps differ, so one row changes. An index outside stepList
     * throws.
     */
    fun replaceStep(index: Int, step: TestNotificationStep) {
        stepList = stepList.map { if (it == stepList[index]) step else it }
        steps.value = stepList
        if (step.status == STEP_ERROR) statusTitleResource.value = R.string.test_notification_diag_status_error
    }

    fun markStepRunning(index: Int) {
        replaceStep(index, stepList[index].copy(status = STEP_RUNNING))
    }

    fun markStepDone(index: Int) {
        replaceStep(index, stepList[index].copy(status = STEP_DONE))
    }

    val successValue=EventParams(ParamName.NOTIFICATION_RESULT, "success")
    val failureValue=EventParams(ParamName.NOTIFICATION_RESULT, "failure")

    /**
     * Declared above the init block on purpose: if init came first, this initializer would run
     * afterwards and reset the list to empty.
     */
    var stepList: List<TestNotificationStep> = emptyList()

    fun initSteps() {
        stepList = listOf(
            TestNotificationStep(titleResource = R.string.test_notification_param_qoqa),
            TestNotificationStep(titleResource = R.string.test_notification_play_service),
            TestNotificationStep(titleResource = R.string.test_notification_device_settings),
            TestNotificationStep(titleResource = R.string.test_notification_token),
            TestNotificationStep(titleResource = R.string.test_notification_test_notif),
            TestNotificationStep(titleResource = R.string.test_notification_device_model),
        )
        steps.value = stepList

        // Step 0 - Open the app's alert settings
        val qoqaIntent = Intent(ACTION_VIEW).setData(Uri.parse("shopapp://shop.example/account/alerts"))
        markStepRunning(0)
        runStep(context = qoqaIntent)
    }

    /**
     * Only an Intent argument launches work, always for step 0; any other value, including null,
     * does nothing. Failures in the coroutine go to CoroutineErrorHandler.
     */
    private fun runStep(context: Any?) {
        when (context) {
            is Intent -> viewModelScope.launch(CoroutineErrorHandler()) {
                stepParamContinuation(this@TestNotificationViewModel,0,context)
            }
        }
    }

    private var testReceiver: DeviceSettingsReceiver? = null

    private fun unregisterTestReceiver() {
        testReceiver?.let {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered. The exception is ignored so this cleanup can run more than once.
                application.unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
            }
        }
        testReceiver = null
    }

    override fun onCleared() {
        unregisterTestReceiver()
        super.onCleared()
    }

    /**
     * Marks the step running, then gives the same BooleanRef to a new receiver for the messaging
     * service's broadcast action and to a coroutine running stepParamTestNotification for this
     * step. A second coroutine then sends the test notification.
     */
    fun startTest(currentStepIndex: Int) {
        markStepRunning(currentStepIndex)
        val notificationReceived = Ref.BooleanRef()

        // Drops any receiver from an earlier run first, so repeated runs keep at most one
        // registered.
        unregisterTestReceiver()
        val receiver = DeviceSettingsReceiver(notificationReceived, this@TestNotificationViewModel, currentStepIndex)
        testReceiver = receiver
        application.registerReceiver(receiver,
            IntentFilter("QoQaFirebaseMessagingService::onMessageReceived")
        )

        viewModelScope.launch {
            stepParamTestNotification(currentStepIndex,notificationReceived)
        }

        // Because the receiver and watcher start before the send, a reply that arrives quickly
        // still finds them in place.
        viewModelScope.launch(CoroutineErrorHandler()) {
            sendTestNotification()
        }
    }

    companion object {
        // Step 1 - Check Play Services
        fun checkPlayServices(viewModel: TestNotificationViewModel, currentStepIndex: Int) {
            // Called with the Play Services row index; each later check uses the next index, so
            // the rows must stay in initSteps order.
            viewModel.markStepRunning(currentStepIndex)

            val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(QoqaApp.INSTANCE)

            // Any status other than 0 (ConnectionResult.SUCCESS) fails the step with an action
            // label but no Intent and stops the chain.
            if (playServicesStatus != 0) {
                viewModel.analyticsTracker.trackEvent(EventName.NOTIFICATION_SOLVER_STEP2, viewModel.failureValue)
                viewModel.replaceStep(currentStepIndex, viewModel.stepList[currentStepIndex].copy(
                        status = STEP_ERROR,
                        messageResource=R.string.test_notification_play_service_error,
                        actionTextResource=R.string.test_notification_play_service_action,
                        intent = null
                    ))
            } else {
                viewModel.analyticsTracker.trackEvent(EventName.NOTIFICATION_SOLVER_STEP2, viewModel.successValue)
                viewModel.markStepDone(currentStepIndex)
                checkDeviceSettings(viewModel, currentStepIndex+1)
            }
        }

        // Step 2 - Check Device Settings for Notifications
        private fun checkDeviceSettings(viewModel: TestNotificationViewModel, currentStepIndex: Int) {
            val app=QoqaApp.INSTANCE

            val notificationChecker=NotificationChecker(app)

            viewModel.markStepRunning(currentStepIndex)

            // Disabled notifications fail the step with an Intent to this app's notification
            // settings and stop the chain; otherwise the token check runs next.
            if (notificationChecker.isEnabled() == false) {
                val intent = Intent()
                val myApp = QoqaApp.INSTANCE

                // From Android O on, the public settings action and package extra are used; older
                // versions get the same action as a string, with package and uid extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, myApp.packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", myApp.packageName)
                    intent.putExtra("app_uid", myApp.applicationInfo?.uid)
                }

                viewModel.analyticsTracker.trackEvent(EventName.NOTIFICATION_SOLVER_STEP3, viewModel.failureValue)

                viewModel.replaceStep(currentStepIndex, viewModel.stepList[currentStepIndex].copy(
                        status = STEP_ERROR,
                        messageResource=R.string.test_notification_device_settings_error,
                        actionTextResource=R.string.test_notification_device_settings_action,
                        intent = intent
                    ))
            } else {
                viewModel.analyticsTracker.trackEvent(EventName.NOTIFICATION_SOLVER_STEP3, viewModel.successValue)
                viewModel.markStepDone(currentStepIndex)
                checkDeviceToken(viewModel, currentStepIndex+1)
            }
        }

        // Step 3 - Check Device Token
        private fun checkDeviceToken(viewModel: TestNotificationViewModel, currentStepIndex: Int) {
            viewModel.markStepRunning(currentStepIndex)
            // Messaging consent defaults to granted when never stored
            val devicePreferences = viewModel.preferencesStore.devicePreferences
            // Without consent the step fails with a deep link to the privacy preferences. With
            // consent, the messaging token fetch continues in TestNotificationDeviceTokenListener.
            if (devicePreferences.preferences.getBoolean(devicePreferences.consentFirebaseMessagingKey, true)) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener(TestNotificationDeviceTokenListener(viewModel,currentStepIndex))
            } else {
                viewModel.replaceStep(currentStepIndex, viewModel.stepList[currentStepIndex].copy(
                        status = STEP_ERROR,
                        messageResource = R.string.test_notification_token_error,
                        actionTextResource = R.string.test_notification_token_consent_action,
                        intent = Intent(ACTION_VIEW).setData(Uri.parse("shopapp://shop.example/privacy_preferences"))
                    ))
            }
        }
    }

    /**
     * Starts the diagnostic during construction, so steps already holds the six rows before any
     * observer attaches.
     */
    init {
        initSteps()
    }
}
