/*
 * Builds a ConsentSyncRelay that pairs a read path and a write path over the same cache store and
 * settings holder. Reads go through ConsentSyncStore into ConsentSyncHelper; writes go through
 * ConsentSyncWriter into ConsentSyncPolicy. Both outer layers take the same JSON parser, logger,
 * replay queue and emptyState flag.
 */
package app.di2

import app.sync.ConsentSyncStore
import app.sync.ConsentSyncWriter
import app.syncrepository.ConsentSyncHelper
import app.syncrepository.ConsentSyncPolicy
import app.tracking.ConsentSyncRelay
import kotlin.jvm.internal.Lambda

class ConsentSyncFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container

        // 1. Read Adapter
        val readAdapter = ConsentSyncStore(
            cacheStore = c.getCacheStore(),
            settingsHolder = c.settingsHolder.value
        )

        // The read adapter is handed only to this helper, so the relay reaches the store solely
        // through it.
        val repository = ConsentSyncHelper(
            consentSyncReadAdapter = readAdapter,
            jsonParser = c.getJsonParser(),
            logger = c.getLogger(),
            replayFlow = c.replayQueue.value,
            featureFlag = c.emptyState.value
        )

        // 2. Write Adapter (Policy)
        val writeAdapter = ConsentSyncPolicy(
            consentSyncBridge = ConsentSyncWriter(
                logger = c.getLogger(),
                settingsHolder = c.settingsHolder.value,
                cacheStore = c.getCacheStore()
            ),
            jsonParser = c.getJsonParser(),
            logger = c.getLogger(),
            replayFlow = c.replayQueue.value,
            featureFlag = c.emptyState.value
        )

        return ConsentSyncRelay(
            consentSyncRepository = repository,
            consentSyncAdapter = writeAdapter
        )
    }
}
