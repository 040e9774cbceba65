/*
 * Removes a push topic and then records an unsubscribe event, so if removePushTopic throws, no
 * event is sent. A null notification ID is tracked as an empty string.
 */
package app.viewmodel2

import app.deeplink.AnalyticsTracker

internal suspend fun AccountAlertsViewModel.unsubscribePushTopic(
    topic: String,
    notificationId: String?,
) {
    interactor.removePushTopic(topic)
    tracker.trackEvent(
        AnalyticsTracker.EventName.NOTIFICATION_UNSUBSCRIBE,
        AnalyticsTracker.EventParams(
            listOf(
                AnalyticsTracker.ParamName.NOTIFICATION_ID to notificationId.orEmpty(),
                AnalyticsTracker.ParamName.SCREEN_CATEGORY to "account",
            )
        )
    )
}
