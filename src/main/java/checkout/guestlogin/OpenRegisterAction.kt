/*
 * Opens the register screen. The directions carry the fragment's lastWebsite as
 * originWebsiteIdentifier and the view model's cartExpiredAt as cartExpireAt, while identifier
 * stays null.
 */
package checkout.guestlogin

import app.payment.RequestMapper as NavigationHelper
import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class OpenRegisterAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        val cartExpiredAt = fragment.viewModel.cartExpiredAt
        val websiteIdentifier = fragment.lastWebsite
        val directions = ActionGuestLoginFragmentToRegisterFragment(null, websiteIdentifier, cartExpiredAt)
        NavigationHelper.navigateToDirections(fragment.findNavController(), directions)
    }
}
