/*
 * Opens a purchase option bottom sheet for an option error. The sheet gets the error's type, title
 * and message plus two callbacks built from the fragment, and is shown through the parent fragment
 * manager.
 */
package app.screens

import app.checkout.PurchaseOptionBottomSheet
import checkout2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

class AttributesSelectorAction(private val fragment: AttributesSelectorFragment) : (CheckoutViewModel.OptionErrorData) -> Unit {
    override fun invoke(option: CheckoutViewModel.OptionErrorData) {
        val dialog = PurchaseOptionBottomSheet.newInstance(
            option.type,
            option.title,
            option.message,
            AttributeSelectDefault(option, fragment),
            AttributesSelectorSheetOpener(fragment)
        )
        dialog.show(fragment.parentFragmentManager, dialog.tag)
    }
}
