/*
 * Wraps the guest login content in the header bar. The bar's state carries the fragment's
 * lastLoginTime and a back action that pops the stack.
 */
package checkout.guestlogin

import androidx.compose.runtime.Composable
import com.altetor.qoqa.checkout.GuestLoginFragment
import app.ui.components.CheckoutToolbarState
import app.ui.components.Content as HeaderBar

internal class GuestLoginScaffold(private val fragment: GuestLoginFragment) {
    @Composable
    operator fun invoke() {
        HeaderBar(CheckoutToolbarState(fragment.lastLoginTime, NavigateUpAction(fragment), null, null, false)) {
            GuestLoginScreenContent(fragment)()
        }
    }
}
