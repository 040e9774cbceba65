package app.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding for item_discount_transaction.xml, filled by DiscountTransactionAdapter, which looks the views up
 * itself.
 */
class ItemDiscountTransactionBinding(
    private val rootView: RelativeLayout,
    val amount: TextView,
    val explain: TextView,
    val image: ImageView,
    val subtitle: TextView,
    val title: TextView,
    val container: ConstraintLayout,
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView
}
