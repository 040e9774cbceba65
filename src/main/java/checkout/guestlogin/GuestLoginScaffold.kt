package checkout.guestlogin

import androidx.activity.o_2
import com.altetor.qoqa.checkout.GuestLoginFragment
import app.ui.components.CheckoutToolbarState
import app.ui.components.HeaderBar

internal class GuestLoginScaffold(private val fragment: GuestLoginFragment) : ((d2.g_2, Int) -> Unit) {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // Same skip rule as GuestLoginScreenContent: flags masked with 0xb equal 2 and
        // composer.r() true.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.v()
        } else {
            // The toolbar gets lastLoginTime and NavigateUpAction; the screen body comes from
            // GuestLoginScreenContent.
            HeaderBar.Content(
                CheckoutToolbarState(fragment.lastLoginTime, NavigateUpAction(fragment), null, null, false),
                null,
                o_2.q(composer, -1016489024, GuestLoginScreenContent(fragment)),
                composer,
                392,
                2
            )
        }
    }
}
