/*
 * Builds a HandlerRegistryImpl whose ConsentMap holds four handlers under fixed string keys. The
 * two Context variants receive this factory's context along with the logger; the other two take
 * only the logger. Each invoke creates fresh handler instances.
 */
package app.di2

import android.content.Context
import app.handlers.HandlerRegistryImpl
import app.integrations.ConsentForwarder
import app.integrations.ConsentHandler
import app.integrations.ContextConsentForwarder
import app.integrations.ContextConsentHandler
import app.registry.ConsentMap
import kotlin.jvm.internal.Lambda

class HandlerRegistryFactory(
    private val container: ServiceContainer,
    private val context: Context
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container
        val logger = c.getLogger()

        // The registry calls getLogger again for itself; it shares the handlers' logger only when
        // the container returns the same instance.
        return HandlerRegistryImpl(
            handlers = ConsentMap(
                registry = mapOf(
                    "hpb62D82I" to ContextConsentHandler(
                        logger,
                        context
                    ),
                    "fHczTMzX8" to ContextConsentForwarder(
                        logger,
                        context
                    ),
                    "9dchbL797" to ConsentHandler(
                        logger
                    ),
                    "diWdt4yLB" to ConsentForwarder(
                        logger
                    )
                )
            ),
            logger = c.getLogger()
        )
    }
}
