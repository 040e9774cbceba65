/*
 * Navigates from the account alerts fragment's nav controller to the newsletter alerts destination
 * when invoked, passing no arguments, through RequestMapper.navigateToDestination.
 */
package app.screens

import app.payment.RequestMapper
import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

public class AccountAlertsToNewsletterAlerts(private val fragment: AccountAlertsFragment) : () -> Unit {
    public override operator fun invoke(): Unit {
        RequestMapper.navigateToDestination(fragment.findNavController(), R.id.newsletterAlertsFragment, null)
    }
}
