package checkout.guestlogin

import app.payment.NavigationHelper
import androidx.compose.ui.platform.z3_2
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class OpenRecoveryPasswordAction(private val fragment: GuestLoginFragment) : (() -> Unit) {
    override fun invoke() {
        // Null arguments, so the recovery screen gets no data from this screen.
        NavigationHelper.navigateToAction(
            z3_2.n(fragment),
            R.id.action_guestLoginFragment_to_recoveryPasswordFragment,
            null
        )
    }
}
