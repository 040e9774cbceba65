/*
 * Handles a click that removes one unit of an offer stock by calling removeOneFromCart. The
 * exception is a queued offer whose cart holds exactly one unit in total. In that case a
 * confirmation dialog opens instead, and its confirm button hands the id to
 * CheckoutRemoveClickListener.
 */
package app.checkout

import androidx.compose.runtime.State
import app.screens.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.models.PseudoDialogCancelListener
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import checkout2.CheckoutViewModel

class DeleteOfferHandler(
    private val contextProvider: BaseFragment,
    private val viewModel: CheckoutViewModel,
    private val cartState: State<CheckoutViewModel.CheckoutState?>
) : (String) -> Unit {

    override fun invoke(offerStockId: String) {

        // Removing the last item of a queued offer needs a confirmation
        if (cartState.value?.cart?.offer?.isQueueEnabled == true) {
            // A null sum counts as 0. Totals of 0 or 2+ skip the dialog, for example a sum of 2
            // removes one unit directly, while a sum of 1 asks first.
            val itemsInCart = cartState.value?.cart?.sumQuantity ?: 0
            if (itemsInCart == 1) {
                // If the fragment has no context, nothing happens at all: no dialog and no
                // removal.
                contextProvider.context?.let {
                    with(MaterialAlertDialogBuilder(it, ViewUtils.dialogTheme(it))) {
                        this.setMessage(R.string.checkout_delete_last_message)
                        this.setNegativeButton(
                            android.R.string.cancel,
                            PseudoDialogCancelListener()
                        )
                            .setPositiveButton(
                                R.string.checkout_delete_last_confirm,
                                CheckoutRemoveClickListener(
                                    viewModel,
                                    offerStockId
                                )
                            ).show()
                    }
                }
            } else {
                viewModel.removeOneFromCart(offerStockId, false)
            }
        } else {
            viewModel.removeOneFromCart(offerStockId, false)
        }
    }
}
