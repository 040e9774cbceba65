/*
 * Builds a ConsentQueue from remote config, session provider and consent store, plus a relay that
 * combines a QueueInput over the cache store with the JSON parser.
 */
package app.di2

import app.queue.ConsentQueue
import app.queueinput.QueueInput
import app.queuerelay.QueueRelay
import kotlin.jvm.internal.Lambda

class QueueFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container

        val relay = QueueRelay(
            input = QueueInput(
                cacheStore = c.getCacheStore()
            ),
            jsonParser = c.getJsonParser()
        )

        return ConsentQueue(
            remoteConfig = c.getRemoteConfig(),
            sessionProvider = c.sessionProvider.value,
            relay = relay,
            consentStore = c.consentStore.value
        )
    }
}
