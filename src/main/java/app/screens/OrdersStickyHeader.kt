/*
 * Draws the orders list sticky header by rendering the fragment's chips for the current purchase
 * query. Reading ordersState.value inside the body lets a new query recompose the header.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.viewmodel2.PurchaseQuery
import com.altetor.qoqa.views.fragments.OrdersFragment

class OrdersStickyHeader(
    private val ordersFragment: OrdersFragment,
    private val ordersState: State<PurchaseQuery>
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(lazyItemScope: LazyItemScope, composer: Composer, i: Int) {
        // When the masked change flags equal 16 and the composer may skip, the earlier header is
        // kept.
        if ((i and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        this.ordersFragment.renderChips(ordersState.value, composer, 72)
    }
}
