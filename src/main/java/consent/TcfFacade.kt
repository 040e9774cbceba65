/*
 * Declares what callers use for TCF consent. It checks enabled, ready, initialized and accepted
 * states and reads TCF data. It loads the vendor list with completion and error callbacks, and
 * updates settings for a component. It also opens, shows with given decisions, or closes a
 * UiLayer.
 */
package consent

import app.consent4.RunCallbackAction
import app.settings.FinishInitializationRunner
import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.services.tcf.interfaces.TCFData
import tcf.decision.TCFUserDecisions

interface TcfFacade {
    fun isEnabled(): Boolean
    fun getTcfData(): TCFData?
    fun isReady(): Boolean
    fun loadGvl(
        onComplete: FinishInitializationRunner,
        onError: (UsercentricsException) -> Unit
    )

    fun updateSettings(componentId: String, callbacks: RunCallbackAction, onError: (UsercentricsException) -> Unit)
    fun openLayer(layer: UiLayer)
    fun showLayerWithSettings(decisions: TCFUserDecisions, layer: UiLayer)
    fun closeLayer(layer: UiLayer)
    fun isInitialized(): Boolean
    fun isAccepted(): Boolean
}
