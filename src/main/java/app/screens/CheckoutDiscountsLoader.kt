/*
 * Loads the user's checkout discounts into the selection view model and then reports the voucher
 * screen for the chosen website.
 */
package app.screens

import app.support2.retryIO
import kotlin.coroutines.cancellation.CancellationException
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import timber.log.Timber

object CheckoutDiscountsLoader {
    suspend fun load(fragment: CheckoutDiscountsFragment) {
        try {
            val app = fragment.discountsViewModel.sessionStore
            // The user's discounts are read with retries through retryIO; the checkout holds them.
            fragment.selectionViewModel.selectedDiscounts.value = retryIO(5) { app.getUserDiscounts() }
            // Tracking happens only when the website from the arguments is found; a missing
            // tracking id yields " - checkout - voucher".
            fragment.userSession.value.findWebsite(fragment.args.website)?.let {
                fragment.trackScreenAllShops(
                    "${it.trackingId ?: ""} - checkout - voucher",
                    "checkout",
                    it.trackingId ?: "",
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being logged as an error.
            throw e
        } catch (e: Exception) {
            // Any other failure is only logged.
            Timber.e(e)
        }
    }
}
