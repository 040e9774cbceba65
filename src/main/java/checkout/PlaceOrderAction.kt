/*
 * Checks the cart and payment choice before paying, acting as the no-argument handler for placing
 * an order. Each call sets processingState, then tests in order: shipping address, billing address
 * when a different one is required, and a card or payment method for non-zero-pay carts. It also
 * tests the method's same-address restriction. The first failing check shows an error message
 * through the view model. Only when all pass and the legal terms are accepted does it set loading
 * and launch PayCoroutine in the view model scope.
 */
package checkout

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.viewmodel2.PayCoroutine
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment
import kotlinx.coroutines.launch

class PlaceOrderAction(val fragment : CheckoutFragment, val processingState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Set before any check. No branch in this method resets it.
        processingState.value = true
        val checkoutViewModel = fragment.checkoutViewModel
        val context = fragment.requireActivity()
        // The card and selection are captured once here and handed to PayCoroutine as they were at
        // tap time.
        val cardSelected = checkoutViewModel.paymentMethodSelectLiveData.value?.card
        val paymentMethodSelect = checkoutViewModel.paymentMethodSelectLiveData.value
        // when takes the first matching branch, so order matters. For example, a cart missing both
        // a shipping address and a payment method shows only the shipping error.
        when {
            checkoutViewModel.cartLiveData.value?.shippingAddress == null -> {
                checkoutViewModel.showErrorMessage(
                    R.string.checkout_missing_shipping_address_title,
                    R.string.checkout_missing_shipping_address_message
                )
            }

            // The == true test means a null cart or null flag skips this check.
            checkoutViewModel.cartLiveData.value?.needBillingAddressDifferent == true &&
                    checkoutViewModel.cartLiveData.value?.billingAddress == null -> {
                checkoutViewModel.showErrorMessage(
                    R.string.checkout_pickpost_addresses_title,
                    R.string.checkout_pickpost_addresses_message
                )
            }

            // isZeroPay() == false is not met for a null cart, and zero-pay carts skip both
            // payment checks. A selection with neither card nor method counts as missing.
            checkoutViewModel.cartLiveData.value?.isZeroPay() == false &&
                    (paymentMethodSelect == null ||
                            paymentMethodSelect.card == null && paymentMethodSelect.paymentMethod == null) -> {
                checkoutViewModel.showErrorMessage(
                    R.string.checkout_missing_payment_method_tile,
                    R.string.checkout_missing_payment_method_message
                )
            }

            // Applies when the cart's addresses differ but the chosen method requires them to
            // match. It reuses the missing-payment-method messages.
            checkoutViewModel.cartLiveData.value?.isZeroPay() == false &&
                    checkoutViewModel.cartLiveData.value?.sameAddress == false &&
                    paymentMethodSelect?.paymentMethod?.restriction?.sameAddresses == true -> {
                checkoutViewModel.showErrorMessage(
                    R.string.checkout_missing_payment_method_tile,
                    R.string.checkout_missing_payment_method_message
                )
            }

            // With acceptLegalLiveData false or null, no branch matches, and nothing happens
            // beyond the processing flag.
            checkoutViewModel.acceptLegalLiveData.value == true -> {
                checkoutViewModel.loadingLiveData.value = true
                checkoutViewModel.viewModelScope.launch {
                    PayCoroutine(cardSelected, checkoutViewModel, context, paymentMethodSelect)
                }
            }
        }
    }
}
