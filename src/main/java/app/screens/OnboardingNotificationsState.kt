package app.screens

import app.ui.components.BaseItemState

data class OnboardingNotificationsState(
    val items: Collection<BaseItemState>,
    val onClose: () -> Unit
) {
    companion object {
        /**
         * Replaces only items, storing the given list itself, and keeps onClose from the given
         * state.
         */
        fun withItems(state: OnboardingNotificationsState, items: ArrayList<BaseItemState>) =
            OnboardingNotificationsState(
                items = items,
                onClose = state.onClose
            )
    }
}
