/*
 * Creates a ConsentReader over the cache store and settings holder, fixing the controllerId taken
 * from configProvider's current config at invoke time.
 */
package app.di2

import app.consentdata.ConsentReader
import kotlin.jvm.internal.Lambda

class ConsentReaderFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container

        return ConsentReader(
            cacheStore = c.getCacheStore(),
            settingsHolder = c.settingsHolder.value,
            controllerId = c.configProvider.value.getConfig().controllerId
        )
    }
}
