package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.screens.OfferDetailRefreshStopAction
import com.altetor.qoqa.views.fragments.OfferDetailFragment

/**
 * Swipe-to-refresh of OfferDetailFragment: reloads the shown offer.
 */
class OfferRefreshListener(private val offerDetailFragment: OfferDetailFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The running offer subscription is disposed before a fresh load starts.
        offerDetailFragment.offerSubscription?.dispose()
        // Nothing is reloaded when the offer or its id is null.
        val offer = offerDetailFragment.offer ?: return
        val strId = offer.id ?: return
        offerDetailFragment.loadOffer(strId, offer.locale, OfferDetailRefreshStopAction(offerDetailFragment))
    }
}
