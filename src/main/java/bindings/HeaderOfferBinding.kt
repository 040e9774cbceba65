/*
 * Holds the already-found views of the offer detail header. The title and price block comes as a
 * nested InfoBlock1Binding rather than as single views. The floating cart button is a ComposeView,
 * so its content is set with Compose rather than by the view tree. Nothing here inflates or checks
 * the views; the constructor stores them as passed.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.altetor.qaraq.views.DisabledBuyButton
import com.altetor.qoqa.views.view.BadgedFloatingActionButton
import com.altetor.qoqa.views.view.GaugeView

/**
 * The view binding for header_offer_detail.xml, filled by its view, which looks the views up itself.
 */
class HeaderOfferBinding(
    private val rootView: ConstraintLayout,
    val arrowEditOrder: ImageView,
    val badges: LinearLayout,
    val commentTopButton: BadgedFloatingActionButton,
    val ctaEditOrder: TextView,
    val disabledBuyButton: DisabledBuyButton,
    val gauge: GaugeView,
    val headerImagerSwitcher: ViewPager2,
    val headerOfferSliderArrowLeft: ImageView,
    val headerOfferSliderArrowRight: ImageView,
    val headerOfferVideoPlay: ImageView,
    val headerTransitionImage: ImageView,
    val infoBlock1Layout: InfoBlock1Binding,
    val offerBadges: ImageView,
    val offerDetailCartTopButton: ComposeView,
    val viewAndEditLayout: LinearLayout,
    val viewAndEditLayoutSeparator: View,
) : ViewBinding {

    /**
     * The root is the ConstraintLayout passed in, which callers attach or measure as the header
     * itself.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
