/*
 * Wraps the container's settingsValue, read at invoke time, in a new ConfigWrapper.
 */
package app.di2

import app.consentdata.ConfigWrapper
import kotlin.jvm.internal.Lambda

class ConfigWrapperFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return ConfigWrapper(
            settings = container.settingsValue
        )
    }
}
