/*
 * Pushes each view-model state into the adapter's selectionEvents value, and skips the assignment
 * when componentsAdapter or selectionEvents is null.
 */
package app.screens

import app.viewmodel2.OfferSpaceViewModel
import com.altetor.qoqa.views.fragments.OfferDetailFragment

class OfferDetailStateObserver(val fragment: OfferDetailFragment) : (OfferSpaceViewModel.State) -> Unit {
    override fun invoke(state: OfferSpaceViewModel.State) {
        fragment.componentsAdapter?.selectionEvents?.value = state
    }
}
