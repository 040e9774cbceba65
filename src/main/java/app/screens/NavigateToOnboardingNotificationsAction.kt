/*
 * When invoked, navigates from the fragment's nav controller to the onboarding notifications
 * destination with no arguments, options or extras.
 */
package app.screens

import androidx.navigation.fragment.NavHostFragment
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OtherFragment

class NavigateToOnboardingNotificationsAction(private val fragment: OtherFragment) :
    () -> Unit {
    override fun invoke() {
        NavHostFragment.findNavController(fragment)
            .navigate(R.id.onboardingNotificationsFragment, null, null, null)
    }
}
