package app.cart

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.models.AppPreferences
import app.models.LanguageModel
import ch.alpsoft.qoqa.ui.R
import checkout.CheckoutFragmentArgs
import checkout2.CheckoutViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.CartSheetBinding
import utils.navigateSafely

/**
 * The sticky cart sheet of a page (offer detail): hidden while the cart is empty or may not be shown,
 * collapsed to a bar with the item count otherwise. A tap on the bar opens the checkout of that cart;
 * the overlay shows while the sheet is dragged open, and a tap on it collapses the sheet.
 * The bar is dark when themeState is DARK; languageModel is the page's language, kept for the sheet.
 */
fun setupCartSheet(
    fragment: Fragment,
    sheet: CartSheetBinding?,
    overlay: View?,
    viewModel: CheckoutViewModel,
    languageModel: LanguageModel,
    themeState: MutableState<AppPreferences.Theme>,
) {
    if (sheet == null) return
    val behavior = BottomSheetBehavior.from<View>(sheet.motionLayout)
    behavior.isHideable = true
    behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            overlay?.visibility = if (newState == BottomSheetBehavior.STATE_EXPANDED) View.VISIBLE else View.GONE
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    })
    overlay?.setOnClickListener { behavior.state = BottomSheetBehavior.STATE_COLLAPSED }

    viewModel.stateLiveData.observe(fragment.viewLifecycleOwner) { state ->
        val shown = state != null && !state.cart.isEmpty() && state.stickyCartCanBeShown
        behavior.state = if (shown) BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_HIDDEN
    }

    sheet.cartSheetContent.setContent {
        val state by viewModel.stateLiveData.observeAsState()
        val dark = themeState.value == AppPreferences.Theme.DARK
        val cart = state?.cart
        Row(
            Modifier
                .fillMaxWidth()
                .background(if (dark) Color.Black else Color.White)
                .clickable {
                    val bundle = CheckoutFragmentArgs(cartId = cart?.id).toBundle()
                    fragment.findNavController().navigateSafely(R.id.checkoutFragment, bundle)
                }
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val textColor = if (dark) Color.White else Color.Black
            Text("${stringResource(R.string.sticky_cart_title)} (${cart?.sumQuantity ?: 0})", color = textColor)
            Text(stringResource(R.string.sticky_cart_continue_order), color = textColor)
        }
    }
}
