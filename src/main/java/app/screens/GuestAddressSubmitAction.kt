package app.screens

import androidx.navigation.fragment.findNavController

import com.altetor.qoqa.views.fragments.GuestAddressFragment
import app.action.ActionLogin
import app.payment.RequestMapper

class GuestAddressSubmitAction(
        @JvmField val fragment: GuestAddressFragment,
) : () -> Unit {

    override fun invoke() {
        // Navigates to the login action carrying the guest view model's email.
        RequestMapper.navigateDirections(fragment.findNavController(), ActionLogin(null, fragment.guestViewModel.email, null, true, true))
    }
}
