package app.screens

import app.checkout.PurchaseOptionBottomSheet
import app.viewmodel2.CheckoutViewModel
import com.altetor.qoqa.views.fragments.AttributesSelectorFragment

class AttributesSelectorAction(private val fragment: AttributesSelectorFragment) : (CheckoutViewModel.OptionErrorData) -> Unit {
    override fun invoke(option: CheckoutViewModel.OptionErrorData) {
        // Each call builds a new bottom sheet from the option's type, title and message.
        val dialog = PurchaseOptionBottomSheet.Factory.newInstance(
            option.type,
            option.title,
            option.message,
            AttributeSelectDefault(option, fragment),
            AttributesSelectorSheetOpener(fragment)
        )
        // The dialog is shown with values taken from the fragment and from the dialog itself.
        dialog.q0(fragment.u(), dialog.b0_3)
    }
}
