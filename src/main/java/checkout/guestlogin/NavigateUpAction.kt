package checkout.guestlogin

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class NavigateUpAction(private val fragment: GuestLoginFragment) : (() -> Any) {
    /**
     * Same call as CloseAction, but its result is returned as Any.
     */
    override fun invoke(): Any = z3_2.n(fragment).o()
}
