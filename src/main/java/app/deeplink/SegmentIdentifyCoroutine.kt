package app.deeplink

import kotlinx.coroutines.CoroutineScope

/**
 * Sets identifyId to the user ID held by the analytics client.
 */
class SegmentIdentifyCoroutine(val service: SegmentAnalyticsService) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stays null when there is no analytics client; the value is shared companion state.
        SegmentAnalyticsService.identifyId.value = service.analytics?.userId()
    }
}
