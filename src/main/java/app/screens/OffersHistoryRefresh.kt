/*
 * Refresh action that resets the offer history query to a new OfferHistoryQuery(0), applies that
 * same object to the filter view model, then calls onRefreshed.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.viewmodel2.OfferHistoryQuery
import com.altetor.qoqa.views.fragments.OffersHistoryFragment

class OffersHistoryRefresh(
    private val state: MutableState<OfferHistoryQuery>,
    private val fragment: OffersHistoryFragment,
    private val onRefreshed: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        state.value = OfferHistoryQuery(0)
        fragment.filterViewModel.applyQuery(state.value)
        onRefreshed()
    }
}
