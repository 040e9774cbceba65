/*
 * Shows an information bottom sheet for the offer's purchase option grid, and does nothing when
 * the offer or its grid id is null.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OfferDetailFragment

public class OfferDetailPurchaseOptionDialog(private val fragment: OfferDetailFragment) : () -> Unit {
    public override operator fun invoke(): Unit {
        val offer = fragment.offer?.purchaseOptionGridId?.let {
            InformationBottomSheet.Factory.newInstance(it)
        }
        if (offer != null) {
            offer.show(fragment.parentFragmentManager, offer.tag)
        }
    }
}
