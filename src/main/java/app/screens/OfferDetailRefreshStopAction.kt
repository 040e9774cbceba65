package app.screens

import com.altetor.qoqa.views.fragments.OfferDetailFragment
import com.altetor.qoqa.views.view.OfferDetailView

/**
 * Callback of a swipe-to-refresh reload of OfferDetailFragment: stops the refresh spinner.
 */
class OfferDetailRefreshStopAction(private val fragment: OfferDetailFragment) : () -> Unit {
    override fun invoke() {
        (fragment.view as? OfferDetailView)?.binding?.swipeRefreshLayout?.isRefreshing = false
    }
}
