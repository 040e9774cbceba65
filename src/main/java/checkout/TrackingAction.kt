/*
 * Builds an ActionLogin from the current offer's website identifier and the cart expiry, then
 * passes it to a call chain started from the fragment.
 */
package checkout

import androidx.compose.runtime.State
import androidx.compose.ui.platform.z3_2
import app.action.ActionLogin
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment

class TrackingAction(
    private val fragment: CheckoutFragment,
    private val cartState: State<CheckoutViewModel.CheckoutState>,
) : () -> Unit {
    override fun invoke() {
        val action = ActionLogin(
            checkoutState(cartState)?.cart?.offer?.websiteIdentifier,
            checkoutState(cartState)?.cart?.expiredAt.toString(),
            null,
            true,
            true,
        )

        z3_2.n(fragment).n(action)
    }
}
