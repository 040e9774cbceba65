/*
 * Contract for creating and reusing switches by id, wiring their listeners, and reporting every
 * switch's state as decisions.
 */
package consent.toggle

import app.ui.content.Decision
import app.ui.content.SwitchSettings
import com.usercentrics.sdk.models.settings.a_2

interface SwitchRegistry {
    fun getOrCreateSwitch(id: String, switchSettings: SwitchSettings): SwitchGroup

    fun getOrCreateGroup(cardUI: a_2): SwitchGroup?

    fun bindListeners()

    fun getSwitchStates(): ArrayList<Decision>
}
