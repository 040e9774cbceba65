/*
 * Removes one website from the orders filter by setting a copied query that no longer holds it.
 */
package app.screens

import app.viewmodel2.PurchaseQuery
import com.altetor.qoqa.views.fragments.OrdersFragment
import kotlin.jvm.internal.Lambda

class RemoveOfferFromListAction(val fragment: OrdersFragment, val query: PurchaseQuery, val pair: Pair<String, String>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val viewModel = this.fragment.viewModel
        val query = this.query
        // Entries match on their second element only, so every entry with that second value is
        // removed, duplicates included.
        val remaining = query.websites.filter { it.second != this.pair.second }
        viewModel.setQuery(query.copy(websites = remaining))
    }
}
