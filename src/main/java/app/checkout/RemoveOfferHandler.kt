/*
 * Handles a click that deletes an offer stock line by calling removeFromCart. When the cart's
 * offer is queued and the cart sums to exactly one unit, a confirmation dialog appears first. It
 * uses the same messages and listeners as DeleteOfferHandler; only the direct call differs.
 */
package app.checkout

import androidx.compose.runtime.State
import app.models.PseudoDialogCancelListener
import app.screens.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import checkout2.CheckoutViewModel

class RemoveOfferHandler(
    private val contextProvider: BaseFragment,
    private val viewModel: CheckoutViewModel,
    private val cartState: State<CheckoutViewModel.CheckoutState?>
) : (String) -> Unit {
    override fun invoke(offerStockId: String) {

        if (cartState.value?.cart?.offer?.isQueueEnabled == true) {

            // A missing sum is treated as 0, so the item is removed without asking.
            val itemsInCart = cartState.value?.cart?.sumQuantity ?: 0
            if (itemsInCart == 1) {
                // Without a context the click is dropped silently, and the item stays in the cart.
                contextProvider.context?.let {
                    with(
                        MaterialAlertDialogBuilder(it, ViewUtils.dialogTheme(it))
                    ) {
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
                viewModel.removeFromCart(offerStockId, false)
            }
        } else {
            viewModel.removeFromCart(offerStockId, false)
        }
    }

}
