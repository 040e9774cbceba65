/*
 * Carries three optional strings as the directions for the guest-login-to-register action.
 * actionId names that action, and arguments packs each value into a Bundle under its own key,
 * including null values.
 */
package checkout.guestlogin

import android.os.Bundle
import ch.alpsoft.qoqa.ui.R
import androidx.navigation.NavDirections

data class ActionGuestLoginFragmentToRegisterFragment(
    val identifier: String? = null,
    val originWebsiteIdentifier: String? = null,
    val cartExpireAt: String? = null,
) : NavDirections {
    override val actionId: Int = R.id.action_guestLoginFragment_to_registerFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read of arguments, so no two callers share one.
            val result = Bundle()
            result.putString("identifier", this.identifier)
            result.putString("originWebsiteIdentifier", this.originWebsiteIdentifier)
            result.putString("cartExpireAt", this.cartExpireAt)
            return result
        }
}
