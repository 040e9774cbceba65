/*
 * Zero-argument action that drops a website filter from the offer history query: it keeps only
 * pairs whose second value differs from the item's, so every match goes, then sets the copied
 * query.
 */
package app.screens

import app.viewmodel2.OfferHistoryQuery
import com.altetor.qoqa.views.fragments.OffersHistoryFragment
import kotlin.jvm.internal.Lambda

class OffersHistoryRemoveItemAction(
    val fragment: OffersHistoryFragment,
    val state: OfferHistoryQuery,
    val item: Pair<String, String>
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.filterViewModel.setState(
            state.copy(
                websites = state.websites.filter { it.second != item.second }
            )
        )
    }
}
