/*
 * Navigates up by popping the back stack and returns popBackStack's Boolean result, typed as Any.
 */
package checkout.guestlogin

import androidx.navigation.fragment.findNavController
import com.altetor.qoqa.checkout.GuestLoginFragment

internal class NavigateUpAction(private val fragment: GuestLoginFragment) : (() -> Any) {
    override fun invoke(): Any = fragment.findNavController().popBackStack()
}
