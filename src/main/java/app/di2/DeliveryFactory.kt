/*
 * Builds a RemoteConfig from the container's serviceRegistry and cmpRegistry on each invoke.
 */
package app.di2

import app.remote.RemoteConfig
import kotlin.jvm.internal.Lambda

class DeliveryFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return RemoteConfig(
            serviceRegistry = container.serviceRegistry.value,
            cmpRegistry = container.cmpRegistry.value
        )
    }
}
