package app.screens

import app.checkout.OfferMessageBottomSheetDialog
import com.altetor.qoqa.views.fragments.OtherFragment

class ShowOtherStringLambda(val fragment: OtherFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        // The value appears only as the right action label, and no action is attached to it.
        val dialog = OfferMessageBottomSheetDialog.Factory.create(
            imageUrl = null,
            title = null,
            priceText = null,
            description = null,
            leftActionLabel = null,
            rightActionLabel = value,
            rightAction = null
        )
        dialog.q0(fragment.u(), dialog.b0_3)
    }
}
