package app.consent

import app.ui.content.ConsentState
import kotlin.jvm.internal.Lambda

/**
 * Stores a copy of the built consent state in [owner] and then invokes
 * [callback].
 */
class ConsentUpdateCallback(
    private val owner: ConsentStoreImpl,
    private val callback: () -> Unit
) : Lambda<Unit>(1), (ConsentState) -> Unit {
    /**
     * The state is stored before callback runs, so the callback already sees the new settings
     * through getSettings.
     */
    override fun invoke(consentState: ConsentState) {
        val consentStateClone = consentState.copy()
        owner.setSettings(consentStateClone)
        callback.invoke()
    }
}
