package app.screens

import app.checkout.OfferMessageBottomSheetDialog
import com.altetor.qoqa.views.fragments.OtherFragment

class ShowOtherStringLambda(val fragment: OtherFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        // The value is the announcement id; the sheet fetches and shows that announcement.
        val dialog = OfferMessageBottomSheetDialog.Factory.create(
            title = null,
            subtitle = null,
            content = null,
            backgroundImageRes = null,
            animationName = null,
            announcementId = value
        )
        dialog.show(fragment.parentFragmentManager, dialog.tag)
    }
}
