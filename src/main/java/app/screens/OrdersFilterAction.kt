package app.screens

import app.presentation.OrdersFilter
import com.altetor.qoqa.views.fragments.OrdersFragment

class OrdersFilterAction(val fragment: OrdersFragment, val filter: OrdersFilter) :
    () -> Unit {
    override fun invoke() {
        // Keeps every other filter field but clears year.
        fragment.getViewModel().setFilter(filter.copy(year = null))
    }
}
