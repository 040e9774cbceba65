package callbacks

import ch.altetor.api.json.OfferStatus
import com.altetor.qoqa.views.view.HeaderOfferDetailView

/**
 * Runs on the main thread what a background result hands to a view, chosen by kind (its one caller,
 * OfferStatusPoster, passes 8: a fetched offer status applied to the offer header's stock-alert switch).
 */
class PostCallback(private val value: Any?, private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (target as HeaderOfferDetailView).setHasStockSubscription((value as OfferStatus).hasStockSubscription == true)
        }
    }
}
