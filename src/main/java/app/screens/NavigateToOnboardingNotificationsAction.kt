package app.screens

import androidx.compose.ui.platform.z3_2
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OtherFragment

class NavigateToOnboardingNotificationsAction(private val fragment: OtherFragment) :
    () -> Unit {
    override fun invoke() {
        // Navigates by destination id alone; the remaining three parameters are always null.
        z3_2.n(fragment)
            .l(R.id.onboardingNotificationsFragment, null, null, null)
    }
}
