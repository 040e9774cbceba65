package checkout.guestlogin

import app.payment.NavigationHelper
import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class OpenRegisterAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        val cartExpiredAt = fragment.args.cartExpiredAt
        val websiteIdentifier = fragment.websiteIdentifier
        // identifier stays null, websiteIdentifier becomes originWebsiteIdentifier, and
        // cartExpiredAt is forwarded as cartExpireAt.
        val directions = ActionGuestLoginFragmentToRegisterFragment(null, websiteIdentifier, cartExpiredAt)
        NavigationHelper.navigateToDirections(z3_2.n(fragment), directions)
    }
}
