package app.screens

import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import navigation.navigateToDestination

public class AccountAlertsToNewsletterAlerts(private val fragment: AccountAlertsFragment) : () -> Unit {
    public override operator fun invoke(): Unit {
        // Passes null arguments, so the newsletter alerts destination must cope without any
        // bundle.
        fragment.findNavController().navigateToDestination(R.id.newsletterAlertsFragment, null)
    }
}
