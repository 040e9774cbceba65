/*
 * Opens a PurchaseOptionBottomSheet for a quantity error, filled from the entry's type, title and
 * message.
 */
package checkout

import app.checkout.PurchaseOptionBottomSheet
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment

class ShowQuantityDialogLambda(private val fragment: CheckoutFragment) : Function1<CheckoutViewModel.OptionErrorData, Unit> {

    override fun invoke(quantityEntry: CheckoutViewModel.OptionErrorData) {
        // The sheet is handed two callbacks: one adds the entry's offer stock, and the other opens
        // the information sheet for the fragment's trackingId.
        val options = PurchaseOptionBottomSheet.newInstance(
            quantityEntry.type,
            quantityEntry.title,
            quantityEntry.message,
            CheckoutOfferLambda(quantityEntry, fragment),
            ShowCheckoutDialogLambda(fragment)
        )
        options.show(fragment.parentFragmentManager, options.tag)
    }

}
