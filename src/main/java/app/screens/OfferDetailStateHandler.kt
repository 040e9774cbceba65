/*
 * Reacts to each new checkout state on the offer detail screen. It updates the header's buy
 * button, sets the content's bottom padding for the checkout bar, and finally stores the state in
 * the adapter's checkoutState. Each view step is skipped when the view, header or content layout
 * is null.
 */
package app.screens

import androidx.fragment.app.Fragment
import com.altetor.qoqa.views.fragments.OfferDetailFragment
import com.altetor.qoqa.views.view.OfferDetailView
import app.support2.Extensions
import checkout2.CheckoutViewModel.CheckoutState
import app.listeners.OfferDetailAdapter

class OfferDetailStateHandler(
    @JvmField val fragment: OfferDetailFragment,
    @JvmField val viewModel: OfferDetailAdapter,
) : (CheckoutState?) -> Unit {

    override fun invoke(state: CheckoutState?) {
        val baseFragment: Fragment = fragment
        val offerDetailView = baseFragment.view as OfferDetailView?
        if (offerDetailView != null) {
            val header = offerDetailView.header
            if (header != null) {
                header.setBuyButton(state!!)
            }
        }

        val hasCartItems = state?.cart?.cartItems?.isNotEmpty() == true

        // Leave room for the checkout bar when it is shown
        val bottomPadding = if (hasCartItems && state != null && state.stickyCartCanBeShown) 144 else 0

        val detailView = baseFragment.view as OfferDetailView?
        val content = detailView?.binding?.contentLayout
        if (content != null) {
            content.setPadding(
                content.paddingLeft,
                content.paddingTop,
                content.paddingRight,
                Extensions.dpToPx(bottomPadding),
            )
        }

        viewModel.checkoutState.value = state
    }
}
