/*
 * Wraps a ReplayCore, built from logger, settings holder and cache store, in a ReplayScheduler
 * that also takes the JSON parser, logger, replay queue and emptyState flag. The engine pairs that
 * scheduler with dataTransferHolder, the same holder ConsentStorageFactory passes to
 * ConsentStorage.
 */
package app.di2

import app.replay.ReplayEngineImpl
import app.replayrequest.ReplayCore
import app.replayscheduler.ReplayScheduler
import kotlin.jvm.internal.Lambda

/**
 * Orchestrates the scheduler, requests, and storage for replaying data.
 */
class ReplayEngineFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val c = container

        val scheduler = ReplayScheduler(
            request = ReplayCore(
                logger = c.getLogger(),
                settingsHolder = c.settingsHolder.value,
                cacheStore = c.getCacheStore()
            ),
            jsonParser = c.getJsonParser(),
            logger = c.getLogger(),
            replayQueue = c.replayQueue.value,
            featureFlag = c.emptyState.value
        )

        return ReplayEngineImpl(
            scheduler = scheduler,
            dataMap = c.dataTransferHolder.value
        )
    }
}
