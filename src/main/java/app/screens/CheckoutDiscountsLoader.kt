package app.screens

import app.support2.retryIO
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import timber.log.Timber

object CheckoutDiscountsLoader {
    suspend fun load(fragment: CheckoutDiscountsFragment) {
        try {
            val app = fragment.appConfig.value
            val cart = app.settings.getCartId()
            // The voucher is applied only when a cart id exists, with retries through retryIO.
            if (cart != null) retryIO(5) { app.applyVoucher(cart) }
            fragment.userSession.value.findWebsite(fragment.args.website)?.let {
                fragment.trackScreenAllShops(
                    "${it.trackingIds ?: ""} - checkout - voucher",
                    "checkout",
                    it.trackingIds ?: "",
                )
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so screen tracking is skipped when the voucher
            // step throws.
            Timber.e(e)
        }
    }
}
