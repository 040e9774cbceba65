package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import kotlinx.coroutines.launch

/**
 * The alerts screen's switch calls (PushTopicToggleAction): each launches in the view model's scope,
 * errors going to CoroutineErrorHandler.
 */
fun AccountAlertsViewModel.subscribe(topic: String, notificationId: String?) {
    viewModelScope.launch(CoroutineErrorHandler()) { SubscribeTopicJob(this@subscribe, topic, notificationId).run() }
}

fun AccountAlertsViewModel.unsubscribe(topic: String, notificationId: String?) {
    viewModelScope.launch(CoroutineErrorHandler()) { unsubscribePushTopic(topic, notificationId) }
}

/** The alerts screen opened with enableAllPush: subscribes the default topics. */
fun AccountAlertsViewModel.subscribe() {
    viewModelScope.launch(CoroutineErrorHandler()) { subscribeDefaultNotificationContinuation(this@subscribe) }
}
