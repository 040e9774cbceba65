/*
 * Builds a ReportContextImpl around a ReportContext over the cache store, settings holder and
 * current controllerId, adding tracking service, remote config and logger. controllerId is copied
 * once from configProvider at invoke time.
 */
package app.di2

import app.report.ReportContext
import app.reporting.ReportContextImpl
import kotlin.jvm.internal.Lambda

class ReportContextFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container
        val settingsHolder = c.settingsHolder.value

        return ReportContextImpl(
            context = ReportContext(
                cacheStore = c.getCacheStore(),
                settingsHolder = settingsHolder,
                controllerId = c.configProvider.value.getConfig().controllerId
            ),
            trackingService = c.getTrackingService(),
            remoteConfig = c.getRemoteConfig(),
            logger = c.getLogger()
        )
    }
}
