/*
 * Gives typed access to the purchase-option sheet's views, including the nested question layout's
 * own binding, with a ConstraintLayout as root.
 */
package app.binding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The view binding of view_purchase_option_bottom_sheet.xml, as PurchaseOptionBottomSheet builds it. */
class PurchaseOptionBinding(
    private val rootView: ConstraintLayout,
    val buttonBack: ImageView,
    val buttonClose: Button,
    val explanationContent: TextView,
    val placeAction: Button,
    val questionBinding: ConstraintBinding,
    val warningMessage: TextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
