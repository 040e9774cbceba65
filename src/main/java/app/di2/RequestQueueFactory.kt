/*
 * Creates a RequestQueueImpl that uses the container's disk cache as requestHelper and remote
 * config as consentSettings.
 */
package app.di2

import app.requestqueue.RequestQueueImpl
import kotlin.jvm.internal.Lambda

class RequestQueueFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val c = container

        return RequestQueueImpl(
            requestHelper = c.diskCache.value,
            consentSettings = c.getRemoteConfig()
        )
    }

}
