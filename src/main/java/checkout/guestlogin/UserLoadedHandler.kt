package checkout.guestlogin

import androidx.compose.ui.platform.z3_2
import ch.altetor.api.json_api.User
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class UserLoadedHandler(
    private val fragment: GuestLoginFragment
) : ((User?) -> Unit) {
    override fun invoke(user: User?) {
        // Callback containing the logged-in user
        if (user != null) {
            z3_2.n(fragment).o()
        }
    }
}
