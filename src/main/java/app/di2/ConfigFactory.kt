/*
 * Assembles a ConfigImpl from the given Context, the container's network client and options, and a
 * ResolverWrapper around the defaults holder.
 */
package app.di2

import android.content.Context
import app.config.ConfigImpl
import app.config.ResolverWrapper
import kotlin.jvm.internal.Lambda

class ConfigFactory(
    private val container: ServiceContainer,
    private val context: Context
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): ConfigImpl {
        // The value passed as logger is a ResolverWrapper over the defaults holder, not the
        // container's logger.
        val logger = ResolverWrapper(
            resolver = container.defaultsHolder.value
        )
        val networkManager = container.getNetworkClient()

        return ConfigImpl(
            context = context,
            logger = logger,
            networkManager = networkManager,
            settings = container.options
        )
    }

}
