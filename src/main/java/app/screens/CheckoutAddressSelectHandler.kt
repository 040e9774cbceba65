package app.screens

import android.app.Dialog
import ch.altetor.api.json.Address
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import kotlin.jvm.internal.Ref
import app.support2.CoroutineErrorHandler
import app.support2.Extensions
import app.viewmodel2.MissingPhoneUpdate
import app.viewmodel2.UpdateBillingAddressCoroutine
import app.viewmodel2.UpdateShippingAddressCoroutine

class CheckoutAddressSelectHandler(@JvmField val fragment: CheckoutAddressesFragment) :
    (Address) -> Unit {

    override fun invoke(address: Address) {
        // When a phone is required and missing, no address update is sent. uiState is remapped
        // through MissingPhoneUpdate instead, and a null current state stays null.
        if (fragment.args.isPhoneRequired && !address.hasPhone) {
            val viewModel = fragment.viewModel
            val update = MissingPhoneUpdate(viewModel)
            val uiState = viewModel.uiState
            val current = uiState.e()
            uiState.j(current?.map(update))
        } else {
            // A null id is sent on as the empty string.
            val addressId = address.id.orEmpty()
            val orderId = fragment.args.orderId
            if (orderId != null) {
                // The job is stored only after showLoader returns. CancelJobLambda reads it
                // through this ref, so a cancel before assignment sees a null element.
                val jobHolder = Ref.ObjectRef<Any?>()
                val loader: Dialog = Extensions.showLoader(fragment.s(), CancelJobLambda(jobHolder))
                jobHolder.element = ck.u_2.m(fragment).e(
                    ChangeOrderAddressCoroutine(loader, fragment, orderId, addressId, null),
                )
            } else {
                // The order path above takes precedence. addressType is consulted only without an
                // orderId, and other types do nothing, leaving loading untouched.
                val type = fragment.args.addressType
                when (type) {
                    Address.Type.SHIPPING -> {
                        val viewModel = fragment.viewModel
                        val cartId = fragment.args.cartId
                        val useAsBilling = fragment.args.useAsBilling
                        val guestToken = fragment.args.guestToken
                        // Loading is set before the launch so it is already true when the
                        // coroutine starts.
                        viewModel.loading.j(true)
                        val scope = ah.q2_2.Q(viewModel)
                        dw.f_2.d(
                            scope,
                            CoroutineErrorHandler(),
                            0,
                            UpdateShippingAddressCoroutine(viewModel, cartId, guestToken, addressId, useAsBilling, null),
                            2,
                        )
                    }

                    Address.Type.BILLING -> {
                        val viewModel = fragment.viewModel
                        val cartId = fragment.args.cartId
                        val guestToken = fragment.args.guestToken
                        viewModel.loading.j(true)
                        val scope = ah.q2_2.Q(viewModel)
                        dw.f_2.d(
                            scope,
                            CoroutineErrorHandler(),
                            0,
                            UpdateBillingAddressCoroutine(viewModel, cartId, guestToken, addressId, null),
                            2,
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
