/*
 * Pairs the switch items with a close callback; withItems returns a new state holding the given
 * items and the old state's onClose.
 */
package app.screens

import app.ui.components.SwitchSelectorState

data class OnboardingNotificationsState(
    val items: Collection<SwitchSelectorState>,
    val onClose: () -> Unit
) {
    companion object {
        fun withItems(state: OnboardingNotificationsState, items: List<SwitchSelectorState>) =
            OnboardingNotificationsState(
                items = items,
                onClose = state.onClose
            )
    }
}
