/*
 * When invoked, it asks the config's provider to load view data and routes each result to the
 * given callback through a forwarder.
 */
package app.consent4

import app.viewdata.LayerViewData
import kotlin.jvm.internal.Lambda

class RegisterViewDataListenerAction(
    private val config: ConsentSdkConfig,
    private val onViewData: (LayerViewData) -> Unit,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        config.consentProvider.loadViewData(ViewDataForwarder(onViewData = onViewData))
    }
}
