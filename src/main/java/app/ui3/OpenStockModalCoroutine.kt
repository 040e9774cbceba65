/*
 * Sets the dialog's stock extension switch to match the header's isStockSubscribed flag.
 */
package app.ui3

import com.altetor.qoqa.views.view.HeaderOfferDetailView
import app.checkout.OfferMessageBottomSheetDialog2

suspend fun openStockModal(
	view: OfferMessageBottomSheetDialog2,
	header: HeaderOfferDetailView
) {
	// Both branches write the switch, so it never keeps an earlier checked state.
	if (header.isStockSubscribed) {
		view.requireBinding().offerMessage.stockExtension.extendStockSwitch.isChecked = true
	} else {
		view.requireBinding().offerMessage.stockExtension.extendStockSwitch.isChecked = false
	}
}
