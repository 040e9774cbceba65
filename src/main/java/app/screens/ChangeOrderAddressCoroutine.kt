/*
 * Changes an order's shipping address, then closes the progress dialog and either pops back or
 * opens the order screen. On an exception, the dialog is dismissed, the error is logged, and an
 * alert with an OK button wired to CheckoutAddressesCancelListener is shown.
 */
package app.screens

import timber.log.Timber

import android.app.Dialog
import androidx.navigation.fragment.findNavController
import app.api2.parseErrors
import app.support2.ViewUtils
import app.support2.retryIO
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.CheckoutAddressesFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as b_2
import retrofit2.HttpException

suspend fun changeOrderAddress(
    dialog: Dialog,
    fragment: CheckoutAddressesFragment,
    orderId: String,
    addressId: String
) {
    try {
        // Dismissal and navigation sit inside the block, so they run only after getOrder returns
        // without throwing.
        retryIO(5) {
            fragment.orderModel.getOrder(orderId, addressId, null, null)
            ViewUtils.dismissDialog(dialog)
            // When this screen was reached after payment success, it pops back instead of pushing
            // the order screen.
            if (fragment.navArgs.fromPayementSuccess) {
                fragment.findNavController().popBackStack()
            } else {
                val action = CheckoutAddressesToOrderArgs(orderId, false, false, false, null, null, null, null, null, null, null, null)
                fragment.findNavController().navigate(action)
                Unit
            }
        }
    } catch (e2: Exception) {
        ViewUtils.dismissDialog(dialog)
        Timber.e(e2)
        // An HTTP error whose parsed errors match hasErrors(33) gets its own dialog, which uses
        // the first error's title and detail and falls back to the phone-required string.
        if (e2 is HttpException && parseErrors(e2)?.hasErrors(33) == true) {
            val error = parseErrors(e2)?.firstOrNull()
            // Neither dialog is shown once the fragment has no context.
            fragment.context?.let { context ->
                val theme = ViewUtils.dialogTheme(context)
                val builder = b_2(context, theme).setTitle(error?.title ?: "")
                builder.setMessage(error?.detail ?: fragment.requireContext().getString(R.string.checkout_phone_required))
                builder.setPositiveButton(
                    android.R.string.ok,
                    CheckoutAddressesCancelListener(fragment)
                ).show()
            }
            // Returning here keeps the generic shipping-address error dialog from also appearing.
            return
        }
        fragment.context?.let { context ->
            val theme = ViewUtils.dialogTheme(context)
            val builder = b_2(context, theme)
            builder.setMessage(R.string.order_change_shipping_address_error)
            builder.setPositiveButton(
                android.R.string.ok,
                CheckoutAddressesCancelListener(fragment)
            ).show()
        }
    }
}
