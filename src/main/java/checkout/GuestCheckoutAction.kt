/*
 * Handles the checkout action for users who are not logged in by sending them to the guest login
 * screen with the cart's details. If the loading flag is already set, or the cart store reports a
 * logged-in user, it calls the fallback instead.
 */
package checkout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.z3_2
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import utils.navigateSafe

class GuestCheckoutAction(
        private val fragment: CheckoutFragment,
        private val onFallback: () -> Unit,
        private val loadingState: MutableState<Boolean>,
        private val cartState: State<CheckoutViewModel.CheckoutState?>
) : () -> Unit {
    override operator fun invoke() = when {
        loadingState.value -> onFallback()
        !fragment.cartStore.value.isLoggedIn() -> {
            // The flag is set to whether the account store holds a guest cart with this id. If
            // that is true, the next call takes the first branch and runs the fallback.
            loadingState.value = fragment.accountStore.value.hasGuestCart(cartState.value?.cart?.id)
            // The guest-allowed flag defaults to false when the cart or offer is missing. The
            // expiry is turned into text by interpolation, so a null value arrives as the string
            // "null".
            navigateSafe(
                    z3_2.n(fragment),
                    ActionCheckoutFragmentToGuestLoginFragment(
                            cartState.value?.cart?.offer?.isGuestAllowed ?: false,
                            cartState.value?.cart?.offer?.guestNotAllowedMessage,
                            cartState.value?.cart?.offer?.websiteIdentifier,
                            cartState.value?.cart?.id,
                            "${cartState.value?.cart?.expiredAt}"
                    )
            )
        }
        else -> onFallback()
    }
}
