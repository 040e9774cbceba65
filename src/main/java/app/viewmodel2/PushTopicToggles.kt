package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.deeplink.AnalyticsTracker
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch

/**
 * The alerts screen's switch calls (PushTopicToggleAction): each launches in the view model's scope,
 * errors going to CoroutineErrorHandler.
 */
fun AccountAlertsViewModel.subscribe(topic: String, notificationId: String?) {
    viewModelScope.launch(CoroutineErrorHandler()) {
        // Tracked only once addPushTopic returned, as unsubscribePushTopic does.
        interactor.addPushTopic(topic)
        tracker.trackEvent(
            AnalyticsTracker.EventName.NOTIFICATION_SUBSCRIBE,
            AnalyticsTracker.EventParams(
                listOf(
                    AnalyticsTracker.ParamName.NOTIFICATION_ID to notificationId.orEmpty(),
                    AnalyticsTracker.ParamName.SCREEN_CATEGORY to "account",
                )
            )
        )
    }
}

fun AccountAlertsViewModel.unsubscribe(topic: String, notificationId: String?) {
    viewModelScope.launch(CoroutineErrorHandler()) { unsubscribePushTopic(topic, notificationId) }
}
