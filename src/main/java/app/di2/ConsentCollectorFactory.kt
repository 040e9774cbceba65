/*
 * Builds a ConsentCollectorImpl in layers: a CollectorInput over the cache store and settings
 * holder feeds a CollectorImpl, which adds the JSON parser, logger, replay queue and emptyState
 * flag.
 */
package app.di2

import app.collector.ConsentCollectorImpl
import app.collectorinput.CollectorInput
import app.collectorrepository.CollectorImpl
import kotlin.jvm.internal.Lambda

class ConsentCollectorFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container

        val input = CollectorInput(
            cacheStore = c.getCacheStore(),
            settingsHolder = c.settingsHolder.value
        )

        // The emptyState entry fills the featureFlag slot, the same pairing the sync, replay and
        // tracking factories use.
        val collectorRepository = CollectorImpl(
            input = input,
            jsonParser = c.getJsonParser(),
            logger = c.getLogger(),
            replayFlow = c.replayQueue.value,
            featureFlag = c.emptyState.value
        )

        return ConsentCollectorImpl(
            collectorRepository = collectorRepository
        )
    }
}
