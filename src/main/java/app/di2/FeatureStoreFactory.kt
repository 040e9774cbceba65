/*
 * Builds a BillingSettingsTrigger with consentRules as loader plus settingsOrchestrator, so both
 * must resolve before it.
 */
package app.di2

import app.scheduler.BillingSettingsTrigger
import kotlin.jvm.internal.Lambda

class FeatureStoreFactory(
    private val container: ServiceContainer
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val c = container

        return BillingSettingsTrigger(
            loader = c.consentRules.value,
            orchestrator = c.settingsOrchestrator.value
        )
    }
}
