package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.screens.OfferDetailRefreshStopAction
import com.altetor.qoqa.views.fragments.OfferDetailFragment

/**
 * Swipe-to-refresh of OfferDetailFragment: reloads the shown offer.
 */
class OfferRefreshListener(private val offerDetailFragment: OfferDetailFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // Nothing is reloaded when the offer or its id is null.
        // The running (first) load is then kept, as it alone dismisses the loading dialog, and the
        // spinner stops.
        val offer = offerDetailFragment.offer ?: return OfferDetailRefreshStopAction(offerDetailFragment)()
        val strId = offer.id ?: return OfferDetailRefreshStopAction(offerDetailFragment)()
        // The running offer subscription is disposed before a fresh load starts.
        offerDetailFragment.offerSubscription?.dispose()
        offerDetailFragment.loadOffer(strId, offer.locale, OfferDetailRefreshStopAction(offerDetailFragment))
    }
}
