/*
 * Creates ConsentRules from remote config, device storage and consent reader, so those three
 * container entries must resolve first.
 */
package app.di2

import app.rules.ConsentRules
import kotlin.jvm.internal.Lambda

class ConsentRulesFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        return ConsentRules(
            remoteConfig = container.getRemoteConfig(),
            deviceStorage = container.deviceStorage.value,
            consentReader = container.consentReader.value,
        )
    }

}
