/*
 * Handles the choice of an address on the checkout addresses screen. If the args require a phone
 * and the address has none, a phone dialog is pushed instead. Otherwise an orderId in the args
 * switches to changing that order's address behind a loader dialog. Without an orderId, the args'
 * type picks a shipping or billing update launched in the view model's scope, and any other type
 * does nothing.
 */
package app.screens

import android.app.Dialog
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import kotlin.jvm.internal.Ref
import app.support2.CoroutineErrorHandler
import app.support2.Extensions
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.currentComposer
import app.viewmodel2.PhoneRequiredDialogContent
import app.viewmodel2.UpdateBillingAddressCoroutine2
import app.viewmodel2.UpdateShippingAddressCoroutine

class CheckoutAddressSelectHandler(@JvmField val fragment: CheckoutAddressesFragment) :
    (Address) -> Unit {

    override fun invoke(address: Address) {
        // When a phone is required and missing, no address update is sent. The view model's
        // dialog stack gets PhoneRequiredDialogContent instead, and a null current stack stays null.
        if (fragment.navArgs.isPhoneRequired && !address.hasPhone) {
            val viewModel = fragment.addressesViewModel
            val dialogState = viewModel.dialogState
            dialogState.value = dialogState.value?.push { PhoneRequiredDialogContent(viewModel)(currentComposer, 0) }
        } else {
            // A null address id is passed on as an empty string to both the order update and the
            // cart updates.
            val addressId = address.id.orEmpty()
            val orderId = fragment.navArgs.orderId
            if (orderId != null) {
                // The loader's cancel callback gets the holder rather than the job, because the
                // job is only assigned after showLoader returns; the block runs once the
                // fragment's lifecycle is at least started.
                val jobHolder = Ref.ObjectRef<kotlinx.coroutines.Job>()
                val loader: Dialog = Extensions.showLoader(fragment.requireContext(), CancelJobLambda(jobHolder))
                jobHolder.element = fragment.lifecycleScope.launchWhenStarted {
                    changeOrderAddress(loader, fragment, orderId, addressId)
                }
            } else {
                val type = fragment.navArgs.type
                when (type) {
                    Address.Type.SHIPPING -> {
                        val viewModel = fragment.addressesViewModel
                        val cartId = fragment.navArgs.cartId
                        // sameAddress is passed as useAsBilling, and the billing branch has no
                        // such flag.
                        val useAsBilling = fragment.navArgs.sameAddress
                        val guestToken = fragment.navArgs.websiteIdentifier
                        // isLoading is set to true before the update coroutine starts, and
                        // CoroutineErrorHandler is passed in the launch context for failures.
                        viewModel.isLoading.value = true
                        val scope = viewModel.viewModelScope
                        scope.launch(CoroutineErrorHandler()) {
                            UpdateShippingAddressCoroutine(viewModel, cartId, guestToken, addressId, useAsBilling).run()
                        }
                    }

                    Address.Type.BILLING -> {
                        val viewModel = fragment.addressesViewModel
                        val cartId = fragment.navArgs.cartId
                        val guestToken = fragment.navArgs.websiteIdentifier
                        viewModel.isLoading.value = true
                        val scope = viewModel.viewModelScope
                        scope.launch(CoroutineErrorHandler()) {
                            UpdateBillingAddressCoroutine2(viewModel, cartId, guestToken, addressId).invokeSuspend()
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
