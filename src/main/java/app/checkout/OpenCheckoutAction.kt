package app.checkout

import android.view.View
import androidx.compose.ui.platform.z3_2
import app.models.LanguageModel
import checkout.CheckoutFragmentArgs
import app.screens.BaseFragment
import checkout2.CheckoutViewModel
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.jvm.internal.Lambda

/**
 * Opens checkout for the cart's offer. Without a state, a cart or an offer, it does nothing at
 * all, not even logging or touching the sheet.
 */
class OpenCheckoutAction(private val cartState: d2.a3_2<CheckoutViewModel.CheckoutState?>, private val bottomSheet: BottomSheetBehavior<View>, private val navigator: BaseFragment, private val localeProvider: LanguageModel) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val checkoutState = currentCartState(this.cartState)
        if (checkoutState != null) {
            val cart = checkoutState.cart
            if (cart != null) {
                val offer = cart.offer
                if (offer != null) {
                    this.bottomSheet.C(4)
                    val w5 = this.navigator
                    w5.tracker().logEvent(1, offer = offer)
                    val tracker = w5.tracker()
                    val current = this.cartState.value
                    tracker.logEvent(2, current?.cart, offer = offer)
                    val id = offer.id
                    // A missing stock id or website identifier is passed as an empty string.
                    val singleOfferStockId = offer.singleOfferStockId ?: ""
                    val websiteIdentifier = offer.websiteIdentifier ?: ""
                    // This flag is true when the offer's locale differs from the app's current
                    // locale.
                    val otherLocale = this.localeProvider.locale != offer.locale
                    val destination = CheckoutFragmentArgs(id, null, singleOfferStockId, websiteIdentifier, otherLocale, false, 256).toBundle()
                    z3_2.n(w5).p(R.id.checkoutFragment, true)
                    a.f_2.h0(z3_2.n(w5), R.id.checkoutFragment, destination)
                }
            }
        }
    }
}
