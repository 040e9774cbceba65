/*
 * Builds a SettingsRepository from tracking service, consent collector and remote config, plus a
 * ConsentSettingsStore created here with only the logger.
 */
package app.di2

import app.consent.ConsentSettingsStore
import app.repository.SettingsRepository
import kotlin.jvm.internal.Lambda

class ReportEngineFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        val c = container

        return SettingsRepository(
            trackingService = c.getTrackingService(),
            consentCollector = c.getConsentCollector(),
            consentSettingsStore = ConsentSettingsStore(
                logger = c.getLogger()
            ),
            remoteConfig = c.getRemoteConfig()
        )
    }

}
