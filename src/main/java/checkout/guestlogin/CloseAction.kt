package checkout.guestlogin

import androidx.compose.ui.platform.z3_2
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class CloseAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        // Same call as NavigateUpAction; the result is dropped to fit () -> Unit.
        z3_2.n(fragment).o()
    }
}
