/*
 * Closes the guest login screen by popping the fragment's navigation back stack.
 */
package checkout.guestlogin

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class CloseAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
