/*
 * Switch handler for onboarding notifications that updates the switch state first, then tells the
 * fragment's view model that the toggle changed.
 */
package app.screens

import app.ui.components.SwitchSelectorState
import com.altetor.qoqa.views.fragments.OnboardingNotificationsFragment

class OnboardingNotificationToggle(
    private val viewModel: SwitchSelectorState,
    private val fragment: OnboardingNotificationsFragment
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.onClick(enabled)
        fragment.viewModel.onToggled()
    }
}
