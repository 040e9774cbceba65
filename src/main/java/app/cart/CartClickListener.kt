package app.cart

import android.view.View
import app.checkout.PurchaseOptionBottomSheet

/**
 * Click listener of the purchase-option sheet's place action (kind 4, the only kind called): runs
 * the sheet's primary action, then closes the sheet.
 */
class CartClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 4) {
            val sheet = target as PurchaseOptionBottomSheet
            sheet.onPrimaryClick?.invoke()
            sheet.dismiss()
        }
    }
}
