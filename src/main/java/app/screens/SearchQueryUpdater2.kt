/*
 * Replaces the query state with a copy whose first constructor property is set to the new text.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.viewmodel2.OfferHistoryQuery

class SearchQueryUpdater2(private val queryState: MutableState<OfferHistoryQuery>) : (String) -> Unit {
    override fun invoke(str: String) {
        this.queryState.value = this
            .queryState.value.copy(str)
    }
}
