/*
 * Builds a new ClientImpl on each invoke, pairing the container's defaults holder with its
 * settings store.
 */
package app.di2

import app.client.ClientImpl
import kotlin.jvm.internal.Lambda

class ClientFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container

        return ClientImpl(
            defaultsResolver = c.defaultsHolder.value,
            storageProvider = c.settingsStore.value
        )
    }
}
