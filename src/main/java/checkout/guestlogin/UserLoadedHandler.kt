/*
 * Closes the guest login screen once a user is delivered; a null user leaves it open.
 */
package checkout.guestlogin

import androidx.navigation.fragment.findNavController
import ch.altetor.api.json_api.User
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class UserLoadedHandler(
    private val fragment: GuestLoginFragment
) : ((User?) -> Unit) {
    override fun invoke(user: User?) {
        // Callback containing the logged-in user
        if (user != null) {
            fragment.findNavController().popBackStack()
        }
    }
}
