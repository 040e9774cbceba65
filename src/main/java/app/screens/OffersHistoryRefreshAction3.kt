/*
 * Applies a copy of filter with category and sort set to null and other fields as they were to the
 * fragment's filter view model.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import app.viewmodel2.OfferHistoryQuery

class OffersHistoryRefreshAction3(
    private val fragment: OffersHistoryFragment,
    private val filter: OfferHistoryQuery
) : () -> Unit {
    override fun invoke() {
        fragment.getFilterViewModel().applyQuery(filter.copy(category = null, sort = null))
    }
}
