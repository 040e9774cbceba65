package checkout

import app.checkout.PurchaseOptionBottomSheet
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.checkout.CheckoutFragment

class ShowQuantityDialogLambda(private val fragment: CheckoutFragment) : Function1<CheckoutViewModel.OptionErrorData, Unit> {

    override fun invoke(quantityEntry: CheckoutViewModel.OptionErrorData) {
        // Accepting raises the stock quantity for the entry's offerStockId. The other choice opens
        // the information sheet for the fragment's trackingId.
        val options = PurchaseOptionBottomSheet.newInstance(
            type = quantityEntry.type,
            title = quantityEntry.title,
            message = quantityEntry.message,
            acceptEvent = CheckoutOfferLambda(quantityEntry, fragment),
            withoutEvent = ShowCheckoutDialogLambda(fragment)
        )
        options.q0(fragment.u(), options.b0_3)
    }

}
