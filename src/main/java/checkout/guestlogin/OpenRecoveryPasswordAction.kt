/*
 * Opens the recovery password screen through the helper's navigateAction. It passes the fragment's
 * nav controller and the recovery action id, with no arguments.
 */
package checkout.guestlogin

import app.payment.RequestMapper as NavigationHelper
import androidx.navigation.fragment.findNavController
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class OpenRecoveryPasswordAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        NavigationHelper.navigateAction(
            fragment.findNavController(),
            R.id.action_guestLoginFragment_to_recoveryPasswordFragment,
            null
        )
    }
}
