/*
 * Given option error data, builds a PurchaseOptionBottomSheet from its type, title and message,
 * attaches an add-to-cart action and a dialog callback, and shows the sheet through the fragment's
 * parent fragment manager.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OfferDetailFragment
import app.checkout.PurchaseOptionBottomSheet
import checkout2.CheckoutViewModel

class OfferDetailDialogLauncher(val fragment: OfferDetailFragment) :
    Function1<CheckoutViewModel.OptionErrorData, Unit> {
    override fun invoke(data: CheckoutViewModel.OptionErrorData) {
        val sheet = PurchaseOptionBottomSheet.newInstance(
            data.type, data.title, data.message,
            AddOfferToCartAction(data, fragment),
            OfferDetailPurchaseOptionDialog(fragment)
        )
        sheet.show(fragment.parentFragmentManager, sheet.tag)
    }
}
