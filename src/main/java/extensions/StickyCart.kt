package extensions

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.MutableLiveData
import app.binding.CartBinding
import app.checkout.CartBottomSheetCallback
import app.checkout.CartSheetContent
import app.checkout.CartStateObserver
import app.checkout.OfferMessageContent
import app.models.AppPreferences
import app.models.LanguageModel
import app.screens.BaseFragment
import checkout2.CheckoutViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The sticky cart of a page (offer detail, attribute and product selectors): the page's sheet (a
 * MotionLayout with a bottom-sheet behaviour) stays hidden while the cart is empty or may not be shown,
 * and collapses to the cart's header otherwise (CartStateObserver). The header (OfferMessageContent)
 * shows the item count, expiry and total and opens checkout; dragged open, the sheet lists the cart's
 * items (CartSheetContent). The shadow shows with the sheet, and a tap on it collapses the sheet.
 */
fun setupStickyCart(
    fragment: BaseFragment,
    sheet: CartBinding?,
    shadow: View?,
    viewModel: CheckoutViewModel,
    languageModel: LanguageModel,
    themeState: State<AppPreferences.Theme?>,
) {
    if (sheet == null) return
    val behavior = BottomSheetBehavior.from(sheet.root)
    val collapsed = MutableLiveData(true)
    val progress = MutableLiveData(0f)
    behavior.addBottomSheetCallback(CartBottomSheetCallback(sheet, collapsed, progress, sheet.root as MotionLayout))
    shadow?.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }

    sheet.cartDraggableZone.setContent {
        OfferMessageContent(progress, viewModel, collapsed, themeState, behavior, fragment, languageModel)()
    }
    ((sheet.cartScrollableZone as ViewGroup).getChildAt(0) as ComposeView).setContent {
        CartSheetContent(themeState, sheet, viewModel, fragment)()
    }
    val onCartState = CartStateObserver(behavior, sheet, shadow, fragment)
    viewModel.stateLiveData.observe(fragment.viewLifecycleOwner) { onCartState(it) }
}
