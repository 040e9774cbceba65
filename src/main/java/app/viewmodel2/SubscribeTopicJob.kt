/*
 * Subscribes the user to a push topic through the settings view model's interactor, then records a
 * subscribe analytics event.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import kotlin.collections.listOf

class SubscribeTopicJob(private val viewModel: NotificationSettingsViewModel, private val topicId: String, private val notificationId: String?) {

    /**
     * The event is tracked only after addPushTopic returns, so nothing is logged if that call
     * throws. A null notification id is sent as an empty string.
     */
    suspend fun run() {
        // Add the topic
        viewModel.interactor.addPushTopic(topicId)
        // Log the subscription analytical event
        viewModel.tracker.trackEvent(
            EventName.NOTIFICATION_SUBSCRIBE, EventParams(
                listOf(
                    Pair(ParamName.NOTIFICATION_ID, notificationId ?: ""),
                    Pair(ParamName.SCREEN_CATEGORY, "account")
                )
            )
        )
    }

}
