/*
 * On each invoke, sets the fragment view model's query to filter.copy(null), built from the filter
 * captured at construction.
 */
package app.screens

import app.viewmodel2.PurchaseQuery
import com.altetor.qoqa.views.fragments.OrdersFragment

class OrdersNavigationLambda(
    val fragment: OrdersFragment,
    val filter: PurchaseQuery
) : () -> Unit {
    override fun invoke() {
        // Same query with its first value cleared
        val copy = filter.copy(null)
        fragment.viewModel.setQuery(copy)
    }
}
