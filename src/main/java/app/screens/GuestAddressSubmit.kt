package app.screens

import androidx.lifecycle.viewModelScope
import app.support2.CoroutineErrorHandler
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.GuestAddressFragment
import kotlinx.coroutines.launch

class GuestAddressSubmit(private val fragment: GuestAddressFragment) : (Address, String) -> Unit {
    override fun invoke(guestAddress: Address, guestEmail: String) {
        val guestType = fragment.guestViewModel.type
        // The guest type picks which side gets the address; for any other type both stay null.
        val shippingAddress = if (guestType == Address.Type.SHIPPING) guestAddress else null
        val billingAddress = if (guestType == Address.Type.BILLING) guestAddress else null
        val addressViewModelInstance = fragment.addressViewModel.value
        val label = fragment.guestViewModel.label
        val isGuest = fragment.guestViewModel.isGuest
        // The loading flag is raised before launch; this callback never lowers it.
        addressViewModelInstance.isLoading.value = true
        // Runs in the view model's scope, so the request outlives the fragment's view; exceptions
        // go to CoroutineErrorHandler.
        addressViewModelInstance.viewModelScope.launch(CoroutineErrorHandler()) {
            addressViewModelInstance.submitGuestAddress(label, guestEmail, isGuest, shippingAddress, billingAddress)
        }
    }
}
