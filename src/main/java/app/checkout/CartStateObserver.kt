/*
 * Shows the cart bottom sheet collapsed and hides the activity's bottom navigation when the state
 * has cart items and allows the sticky cart. Otherwise it makes the sheet hideable, hides it, and
 * lets MainActivity set the bottom bar from the host's fullscreen flag.
 */
package app.checkout

import android.view.View
import app.binding.CartBinding
import app.screens.BaseFragment
import app.support2.ViewUtils
import checkout2.CheckoutViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.altetor.qoqa.views.activities.MainActivity

/**
 * Shows or hides the sticky cart sheet depending on the checkout state.
 */
class CartStateObserver(private val bottomSheetBehavior: BottomSheetBehavior<View>, private val bindingHolder: CartBinding, private val sheetView: View?, private val host: BaseFragment) : (CheckoutViewModel.CheckoutState?) -> Unit {
	override fun invoke(state: CheckoutViewModel.CheckoutState?) {
		// A null state, a null or empty item list, or a false stickyCartCanBeShown each make this
		// false.
		val shouldBeVisible = state != null && state.cart?.cartItems?.isNotEmpty() == true && state.stickyCartCanBeShown
		// When the sheet should be visible but is already collapsed or expanded, nothing changes.
		if (shouldBeVisible && bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
			bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
			bindingHolder.root.post { bottomSheetBehavior.isHideable = false }
			sheetView?.let { ViewUtils.show(it) }
			(host.activity as MainActivity).binding.bottomNavigation.let { ViewUtils.hide(it) }
		} else if (!shouldBeVisible) {
			// BottomSheetBehavior only accepts STATE_HIDDEN on a hideable sheet, so isHideable is
			// set before the posted state change.
			bottomSheetBehavior.isHideable = true
			bindingHolder.root.post { bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN }
			sheetView?.let { ViewUtils.hide(it) }
			(host.activity as MainActivity).setBottomBarVisible(host.isFullscreen)
		}
	}
}
