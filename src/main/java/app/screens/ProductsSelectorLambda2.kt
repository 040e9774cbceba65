/*
 * Shows a PurchaseOptionBottomSheet for an option error. The sheet is built from the error's type,
 * title and message, and ProductsSelectorLambda and ShowSelectedProductsDialogAction are passed as
 * its two callbacks.
 */
package app.screens

import app.checkout.PurchaseOptionBottomSheet
import checkout2.CheckoutViewModel.OptionErrorData
import com.altetor.qoqa.views.fragments.ProductsSelectorFragment

class ProductsSelectorLambda2(val fragment: ProductsSelectorFragment) :
    Function1<OptionErrorData, Unit> {
    override fun invoke(option: OptionErrorData) {
        val sheet = PurchaseOptionBottomSheet.newInstance(
            option.type,
            option.title,
            option.message,
            ProductsSelectorLambda(option, fragment),
            ShowSelectedProductsDialogAction(fragment)
        )
        // The sheet is shown through the parent fragment manager, under its own tag.
        sheet.show(fragment.parentFragmentManager, sheet.tag)
    }
}
