/*
 * Pops the guest address screen when a non-null user arrives. A null user is ignored.
 */
package app.screens

import androidx.navigation.fragment.findNavController
import ch.altetor.api.json_api.User
import com.altetor.qoqa.views.fragments.GuestAddressFragment

class GuestAddressUserHandler(private val fragment: GuestAddressFragment) : Function1<User?, Unit> {
    override fun invoke(p1: User?) {
        if (p1 != null) {
            fragment.findNavController().popBackStack()
        }
    }
}
