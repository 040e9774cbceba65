/*
 * Builds a ConsentRequestFactoryImpl from four request helpers plus shared container services. All
 * four helpers get the same cache store, settings holder and JSON parser; ConsentRequestHelper
 * also gets the settings orchestrator, and the b_2 object gets the config provider.
 */
package app.di2

import app.request.ConsentRequestFactoryImpl
import app.requestbuilder.ConsentRequestBuilder
import app.requestbuilder.ConsentRequestHelper
import kotlin.jvm.internal.Lambda

class ConsentRequestFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container

        val builder = ConsentRequestBuilder(
            cacheStore = c.getCacheStore(),
            settingsHolder = c.settingsHolder.value,
            jsonParser = c.getJsonParser()
        )
        val settingsHandler = ConsentRequestHelper(
            cacheStore = c.getCacheStore(),
            settingsHolder = c.settingsHolder.value,
            jsonParser = c.getJsonParser(),
            settings = c.settingsOrchestrator.value
        )
        // a_2 takes the same three arguments as the builder above; b_2 differs from
        // ConsentRequestHelper only in its fourth argument, configProvider instead of
        // settingsOrchestrator.
        val consentRequest = com.usercentrics.sdk.v2.consent.api.a_2(
            c.getCacheStore(),
            c.settingsHolder.value,
            c.getJsonParser()
        )
        val helper = com.usercentrics.sdk.v2.consent.api.b_2(
            c.getCacheStore(),
            c.settingsHolder.value,
            c.getJsonParser(),
            c.configProvider.value
        )

        // settingsHandler receives the ConsentRequestHelper instance and consentRequest receives
        // the a_2 instance.
        return ConsentRequestFactoryImpl(
            remoteConfig = c.getRemoteConfig(),
            logger = c.getLogger(),
            builder = builder,
            settingsHandler = settingsHandler,
            consentRequest = consentRequest,
            helper = helper,
            deviceStorage = c.deviceStorage.value,
            trackingService = c.getTrackingService(),
            consentStore = c.consentStore.value
        )
    }
}
