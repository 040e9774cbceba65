package app.screens

import com.altetor.qoqa.views.fragments.OrdersFragment
import app.viewmodel2.PurchaseQuery

class ResetOrdersAndRefreshAction(
    private val state: androidx.compose.runtime.MutableState<PurchaseQuery>,
    private val fragment: OrdersFragment,
    private val onDone: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The query is reset to an empty PurchaseQuery() before loading, so the reload never reuses the
        // previous query. onDone runs after the load is requested.
        state.value = PurchaseQuery()
        fragment.viewModel.loadOrders(state.value)
        onDone()
    }
}
