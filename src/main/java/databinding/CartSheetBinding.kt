package databinding

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import ch.alpsoft.qoqa.ui.R

/**
 * The view binding of the offer page's sticky cart sheet (the cartSheet part of view_offer_detail.xml):
 * the sheet view carrying the bottom-sheet behaviour and the compose view that shows the cart.
 */
class CartSheetBinding(
    private val rootView: CoordinatorLayout,
    val motionLayout: FrameLayout,
    val cartSheetContent: ComposeView,
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        @JvmStatic
        fun bind(root: View): CartSheetBinding = CartSheetBinding(
            root as CoordinatorLayout,
            root.findViewById(R.id.motionLayout),
            root.findViewById(R.id.cartSheetContent),
        )
    }
}
