package app.screens

import androidx.navigation.fragment.findNavController
import app.viewmodel2.NavigationViewModel
import com.altetor.qoqa.views.fragments.OnboardingNotificationsFragment

/**
 * Runs the onboarding view model's navigation commands (its close posts NavigateBack) on the
 * fragment's NavController, as NavigationObserver does for the other screens.
 */
class OnboardingNotificationsAction(private val fragment: OnboardingNotificationsFragment) :
    (NavigationViewModel.NavigationCommand) -> Unit {
    override fun invoke(command: NavigationViewModel.NavigationCommand) {
        NavigationViewModel.NavigationObserver(fragment.findNavController()).onChanged(command)
    }
}
