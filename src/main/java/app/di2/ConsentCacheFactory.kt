/*
 * Creates a SettingsOrchestratorImpl that is handed the whole container instead of separate
 * dependencies.
 */
package app.di2

import app.settings.SettingsOrchestratorImpl
import kotlin.jvm.internal.Lambda

class ConsentCacheFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return SettingsOrchestratorImpl(
            container = container
        )
    }
}
