/*
 * Creates a PolicyEngine over the container's consentQueue and logger, resolving consentQueue
 * first.
 */
package app.di2

import app.engine.PolicyEngine
import kotlin.jvm.internal.Lambda

class PolicyEngineFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return PolicyEngine(
            consentQueue = container.consentQueue.value,
            logger = container.getLogger()
        )
    }
}
