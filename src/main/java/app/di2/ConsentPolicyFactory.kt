/*
 * Builds a ConsentPolicyImpl from container services plus a ConsentPolicyHelper that combines the
 * session provider with remote config.
 */
package app.di2

import app.policy.ConsentPolicyImpl
import app.policyhelper.ConsentPolicyHelper
import kotlin.jvm.internal.Lambda

class ConsentPolicyFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val c = container

        // getRemoteConfig is called once for the helper and again for the policy; both get the
        // same object only if the container returns one shared instance.
        val consentPolicyHelper = ConsentPolicyHelper(
            sessionProvider = c.sessionProvider.value,
            remoteConfig = c.getRemoteConfig()
        )

        return ConsentPolicyImpl(
            logger = c.getLogger(),
            trackingService = c.getTrackingService(),
            deviceStorage = c.deviceStorage.value,
            requestQueue = c.requestQueue.value,

            consentStorage = c.consentStorage.value,

            consentPolicyHelper = consentPolicyHelper,
            remoteConfig = c.getRemoteConfig()
        )
    }

}
