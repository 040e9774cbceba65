/*
 * Assembles a new ConsentManager on each invoke from six container entries, four read through
 * .value and two through getters, so all six must be resolvable when it runs.
 */
package app.di2

import consent.update.ConsentManager
import kotlin.jvm.internal.Lambda

class ApiClientFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return ConsentManager(
            requestQueue = container.requestQueue.value,
            consentStore = container.consentStore.value,
            trackingService = container.getTrackingService(),
            deviceStorage = container.deviceStorage.value,
            tcfFacade = container.tcfFacade.value,
            logger = container.getLogger(),
        )
    }
}
