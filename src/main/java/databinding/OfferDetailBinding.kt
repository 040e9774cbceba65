/*
 * Binds view_offer_detail's views by id in one pass. inflate creates the layout unattached and
 * passes its root to bind; bind looks each view up in constructor order, throwing a
 * NullPointerException naming the first missing id, and binds the cart sheet's own views through
 * CartBinding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.CartBinding
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.view.GaugeView
import com.altetor.qoqa.views.view.OfferMessageView

/**
 * The view binding for view_offer_detail.xml (OfferDetailView's content): the components list in
 * its pull-to-refresh layout, the top layout with store logo and offer id, the sticky gauge, the
 * toolbar (back, header compose view, offer id label, cart), the message view, the cart overlay and the sticky cart sheet.
 */
class OfferDetailBinding(
    private val rootView: FrameLayout,
    val contentLayout: FrameLayout,
    val swipeRefreshLayout: SwipeRefreshLayout,
    val offerDetailComponents: RecyclerView,
    val offerDetailOfferId: TextView,
    val offerDetailStickyGauge: GaugeView,
    val offerDetailTopLayout: LinearLayout,
    val header: LinearLayout,
    val backButton: ImageView,
    val headerComposeView: ComposeView,
    val offerIdLabel: TextView,
    val cartButton: ImageView,
    val offerMessageView: OfferMessageView,
    val cartOverlay: View,
    val storeImage: ImageView,
    val cartSheet: CartBinding,
) : ViewBinding {

    /**
     * Returns the FrameLayout type rather than plain View, so no cast is needed for the root.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OfferDetailBinding {
            val root = inflater.inflate(R.layout.view_offer_detail, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): OfferDetailBinding {
            // T is inferred from the constructor parameter each call fills, so one helper serves
            // every view type; the id's resource name is resolved only when the lookup fails.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // Arguments are evaluated top to bottom, so a layout missing several views reports the
            // first one listed; cartSheet is found as a plain View and then handed to
            // CartBinding.bind for its children.
            return OfferDetailBinding(
                root as FrameLayout,
                find(R.id.contentLayout),
                find(R.id.swipeRefreshLayout),
                find(R.id.offerDetailComponents),
                find(R.id.offerDetailOfferId),
                find(R.id.offerDetailStickyGauge),
                find(R.id.offerDetailTopLayout),
                find(R.id.header),
                find(R.id.backButton),
                find(R.id.headerComposeView),
                find(R.id.offerIdLabel),
                find(R.id.cartButton),
                find(R.id.offerMessageView),
                find(R.id.cartOverlay),
                find(R.id.storeImage),
                CartBinding.bind(find(R.id.cartSheet)),
            )
        }
    }
}
