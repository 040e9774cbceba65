package checkout

import android.os.Bundle
import androidx.navigation.NavDirections
import ch.alpsoft.qoqa.ui.R

/** From the checkout to its log-in page (log in, or continue as a guest), under the keys GuestLoginFragmentArgs reads. */
data class ActionCheckoutFragmentToGuestLoginFragment(
    val isGuestAllowed: Boolean,
    val guestNotAllowedMessage: String?,
    val websiteIdentifier: String?,
    val cartId: String?,
    val cartExpiredAt: String?,
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putBoolean("isGuestAllowed", isGuestAllowed)
            putString("guestNotAllowedMessage", guestNotAllowedMessage)
            putString("websiteIdentifier", websiteIdentifier)
            putString("cartId", cartId)
            putString("cartExpiredAt", cartExpiredAt)
        }

    override val actionId: Int = R.id.action_checkoutFragment_to_guestLoginFragment
}
