/*
 * Identifies the user with Segment from an ID and traits pair, logging the ID first; a null ID or
 * a missing client stops there.
 */
package app.deeplink

import analytics.IdentifyCoroutine
import applog.Logger2
import com.segment.analytics.kotlin.core.IdentifyEvent
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

/**
 * Identifies the user with Segment when an ID is present.
 */
class SegmentIdentifyHandler(private val service: SegmentAnalyticsService) :
    (Pair<String?, JsonObject>) -> Unit {
    override fun invoke(identifyResult: Pair<String?, JsonObject>) {
        val (userId, userTraits) = identifyResult
        Logger2.i("Segment identify ID:$userId")

        if (userId != null) {
            service.analytics?.let { analytics ->
                analytics.scope.launch(
                    analytics.dispatcher,
                    block = IdentifyCoroutine(analytics, userId, userTraits)
                )
                // Because launch returns at once, this event is processed without waiting for
                // IdentifyCoroutine to finish.
                analytics.process(IdentifyEvent(userId, userTraits))
            }
        }
    }
}
