package app.scheduler

import app.billing.BillingService
import app.settings.SettingsOrchestrator

/**
 * Passes the current settings value to the billing service as soon as it is known.
 */
class BillingSettingsTrigger(
    private val billingService: BillingService,
    private val settingsOrchestrator: SettingsOrchestrator
) : () -> Unit {

    override fun invoke() {
        val holder = settingsOrchestrator.getSettings()
        val callback: (String) -> Unit = { billingService.update(it) }
        // Deliver at once if the value is already there, otherwise wait for it
        val value = holder.value
        if (value != null) {
            callback(value)
        } else {
            // The value is not there yet, so the callback waits in the holder's callbacks list.
            holder.callbacks.add(callback)
        }
    }

}
