/*
 * Adapter that forwards a two-argument call to OrdersFragment.renderChips, passing the captured
 * fragment and query state.
 */
package app.screens

import app.viewmodel2.PurchaseQuery
import com.altetor.qoqa.views.fragments.OrdersFragment
import kotlin.jvm.internal.Lambda

class OrdersFragmentLambda(
    public val fragment: OrdersFragment,
    public val uiState: PurchaseQuery,
    public val `$$default`: Int,
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    public override fun invoke(p1: d2.g_2, p2: Int) {
        // Sets the lowest bit on the captured flags; the Int argument is ignored.
        OrdersFragment.renderChips(this@OrdersFragmentLambda.fragment, this@OrdersFragmentLambda.uiState, p1, `$$default` or 0x0001)
    }
}
