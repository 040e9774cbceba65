package app.screens

import app.models.AppPreferences
import ch.altetor.api.json.OfferStatus
import ch.altetor.api.json_api.Offer
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import com.altetor.qoqa.views.view.OfferDetailView
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Handles an OfferStatus result for OfferDetailFragment.
 *
 * Logic:
 *   1. If status == ALREADY_ORDERED: clears the cart of the detail view
 *   2. Otherwise prunes the stored anonymous cart hints; when no hint exists for this offer
 *      and the status is not PENDING_CART the cart is cleared, else OfferStatusCheckCoroutine is launched
 */
internal class OfferStatusHandler(
    private val fragment: OfferDetailFragment,
    private val offer: Offer,
) : Lambda<kotlin.Unit>(1), Function1<Any, kotlin.Unit> {

    override fun invoke(result: Any) {
        // A result that is not an OfferStatus throws ClassCastException.
        val status = result as OfferStatus
        val statusString = status.status

        when {
            // OfferStatus.STATUS.ALREADY_ORDERED
            statusString == OfferStatus.STATUS.ALREADY_ORDERED -> {
                // Clears the cart without touching stored hints; with a null detailView nothing
                // happens.
                val detailView = fragment.view as OfferDetailView?
                if (detailView != null) {
                    detailView.setCart(null)
                }
            }
            // Else: check if anonymous cart exists, handle old cart hints, etc.
            else -> {
                val offerId = offer.id
                var hasCart = false

                // A null offer id skips pruning entirely and leaves hasCart false.
                if (offerId != null) {
                    val prefs = fragment.appPreferences
                    val sharedPrefs = prefs.getPreferences()
                    val stored = with(prefs) { sharedPrefs.readJsonObject("anonymous_carts") }

                    // Remove the cart hints whose stored date is in the past
                    val toRemove = ArrayList<String>()
                    // Keys are collected first and removed after the loop, so stored is not
                    // changed while its key iterator is in use.
                    val iter = stored.keys()
                    while (iter.hasNext()) {
                        val key = iter.next()
                        // Every stored value must parse as a DateTime; a value that fails to parse
                        // throws before anything is written back.
                        if (DateTime(stored.getString(key)).isBeforeNow) {
                            toRemove.add(key)
                            timber.log.Timber.d("Remove anonymous cart hint for $key")
                        }
                    }

                    for (key in toRemove) {
                        stored.remove(key)
                    }

                    // The pruned object is written back even when nothing was removed; apply()
                    // persists asynchronously.
                    val editor = prefs.getPreferences().edit()
                    with(prefs) { editor.putJsonObject("anonymous_carts", stored) }
                    editor.apply()

                    // Checked after pruning, so a hint removed above counts as no cart.
                    hasCart = stored.has(offerId)
                }

                // Example: with no hint, PENDING_CART still launches the coroutine; with a hint,
                // any status reaching here launches it.
                if (!hasCart && statusString != OfferStatus.STATUS.PENDING_CART) {
                    val detailView = fragment.view as OfferDetailView?
                    if (detailView != null) {
                        detailView.setCart(null)
                    }
                } else {
                    val scope = fragment.lifecycleScope
                    scope.launch { OfferStatusCheckCoroutine(fragment, offer).run() }
                }
            }
        }
    }
}
