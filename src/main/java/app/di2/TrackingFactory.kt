/*
 * Builds a ConsentTrackerImpl from two parallel stacks over the same cache store and settings
 * holder. ConsentTrackerReader feeds ConsentTrackerHelper as the trackingRepository, and
 * ConsentTrackerApi feeds ConsentTrackerDelivery as delivery; both outer layers share the JSON
 * parser, logger, replay queue and emptyState flag.
 */
package app.di2

import app.tracker.ConsentTrackerImpl
import app.trackerapi.ConsentTrackerApi
import app.trackerapi.ConsentTrackerReader
import app.trackerrepository.ConsentTrackerDelivery
import app.trackerrepository.ConsentTrackerHelper
import kotlin.jvm.internal.Lambda

class TrackingFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val c = container

        // Despite the name collector, this ConsentTrackerApi goes to delivery, not to the tracking
        // repository.
        val collector = ConsentTrackerApi(
            cacheStore = c.getCacheStore(),
            settingsHolder = c.settingsHolder.value
        )

        // This reader is the one passed to ConsentTrackerHelper as consentCollectorRepository.
        val repositoryImpl = ConsentTrackerReader(
            cacheStore = c.getCacheStore(),
            settingsHolder = c.settingsHolder.value
        )

        return ConsentTrackerImpl(
            trackingRepository = ConsentTrackerHelper(
                consentCollectorRepository = repositoryImpl,
                jsonParser = c.getJsonParser(),
                logger = c.getLogger(),
                replayFlow = c.replayQueue.value,
                featureFlag = c.emptyState.value
            ),
            delivery = ConsentTrackerDelivery(
                collectorRepository = collector,
                jsonParser = c.getJsonParser(),
                logger = c.getLogger(),
                replayFlow = c.replayQueue.value,
                featureFlag = c.emptyState.value
            )
        )
    }

}
