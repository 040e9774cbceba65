/*
 * Updates the search text of the purchase query state through copy, keeping the query's other
 * fields.
 */
package app.screens

import androidx.compose.runtime.MutableState
import app.viewmodel2.PurchaseQuery

class SearchQueryUpdater(
    private val queryState: MutableState<PurchaseQuery>,
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        queryState.value = queryState.value.copy(query = value)
    }
}
