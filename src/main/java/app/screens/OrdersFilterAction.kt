/*
 * Applies the held filter to the fragment's view model with its year cleared and all other fields
 * kept.
 */
package app.screens

import viewmodels.OrdersFilter
import com.altetor.qoqa.views.fragments.OrdersFragment

class OrdersFilterAction(val fragment: OrdersFragment, val filter: OrdersFilter) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.setFilter(filter.copy(year = null))
    }
}
