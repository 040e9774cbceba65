/*
 * Creates a ConsentStoreImpl whose only dependency is the container's settingsRepository, resolved
 * when invoke runs.
 */
package app.di2

import app.consent.ConsentStoreImpl
import kotlin.jvm.internal.Lambda

/**
 * Interacts with SettingsRepository to manage consent storage.
 */
class LoggerBridgeFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val c = container

        return ConsentStoreImpl(
            repository = c.settingsRepository.value
        )
    }

}
