package app.screens

import androidx.compose.ui.platform.z3_2
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import navigation.navigateToDestination

public class AccountAlertsToNewsletterAlerts(private val fragment: AccountAlertsFragment) : () -> Unit {
    public override operator fun invoke(): Unit {
        // Passes null arguments, so the newsletter alerts destination must cope without any
        // bundle.
        z3_2.n(fragment).navigateToDestination(R.id.newsletterAlertsFragment, null)
    }
}
