/*
 * Opens checkout for the cart's offer. It collapses the bottom sheet, records checkout steps 1 and
 * 2 with the analytics tracker, and navigates to checkoutFragment with arguments built from the
 * offer. A missing state, cart or offer makes the action do nothing.
 */
package app.checkout

import android.view.View
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController
import utils.navigateSafely
import app.models.LanguageModel
import checkout.CheckoutFragmentArgs
import app.screens.BaseFragment
import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Lambda

class OpenCheckoutAction(private val cartState: State<CheckoutViewModel.CheckoutState?>, private val bottomSheet: BottomSheetBehavior<View>, private val navigator: BaseFragment, private val localeProvider: LanguageModel) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val checkoutState = OfferMessageContent.unwrapState(this.cartState)
        if (checkoutState != null) {
            val cart = checkoutState.cart
            if (cart != null) {
                val offer = cart.offer
                if (offer != null) {
                    this.bottomSheet.state = BottomSheetBehavior.STATE_COLLAPSED
                    val w5 = this.navigator
                    w5.analyticsTracker.trackCheckoutStep(1, offer = offer)
                    val tracker = w5.analyticsTracker
                    val current = this.cartState.value
                    // Step 2 reads cartState.value again, and when that is null a null cart is
                    // passed.
                    tracker.trackCheckoutStep(2, current?.cart, offer = offer)
                    val id = offer.id
                    // A missing stock id or website identifier becomes an empty string in the
                    // arguments.
                    val singleOfferStockId = offer.singleOfferStockId ?: ""
                    val websiteIdentifier = offer.websiteIdentifier ?: ""
                    // True when the app's language differs from the offer's locale.
                    val otherLocale = this.localeProvider.language != offer.locale
                    val destination = CheckoutFragmentArgs(id, null, singleOfferStockId, websiteIdentifier, otherLocale, false).toBundle()
                    // Popping inclusively removes any checkoutFragment already on the back stack,
                    // so the new one is not stacked on top of an old one.
                    w5.findNavController().popBackStack(R.id.checkoutFragment, true)
                    w5.findNavController().navigateSafely(R.id.checkoutFragment, destination)
                }
            }
        }
    }
}
