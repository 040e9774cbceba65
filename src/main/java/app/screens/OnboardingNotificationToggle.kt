package app.screens

import app.ui.components.SwitchSelectorState
import com.altetor.qoqa.views.fragments.OnboardingNotificationsFragment

class OnboardingNotificationToggle(
    private val viewModel: SwitchSelectorState,
    private val fragment: OnboardingNotificationsFragment
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        // Updates the switch state first, then asks for the notification permission, as the
        // alerts screen's topic switch does.
        viewModel.onClick(enabled)
        fragment.mainActivity.requestNotificationPermission()
    }
}
