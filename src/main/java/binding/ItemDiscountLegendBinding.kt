package binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding for item_discount_legend.xml, filled by DiscountTransactionAdapter, which looks the views up itself.
 */
class ItemDiscountLegendBinding(
    private val rootView: ConstraintLayout,
    val year: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
