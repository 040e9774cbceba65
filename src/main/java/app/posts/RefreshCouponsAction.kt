/*
 * Refreshes the coupons source, then passes the view model's current ScreenState with a
 * RefreshCouponsHandler attached to j, or null when e() yields no state.
 */
package app.posts

import kotlin.jvm.internal.Lambda
import state.ScreenState
import viewmodels.AccountAlertsViewModel

public class RefreshCouponsAction(
    public val viewModel: AccountAlertsViewModel,
    public val navController: g6.m_2
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val currentViewModel = viewModel
        currentViewModel.couponsSource.refresh()
        val handler = RefreshCouponsHandler(currentViewModel, navController)
        val liveData: androidx.lifecycle.k0_2 = currentViewModel.state
        val current = liveData.e() as ScreenState?
        liveData.j(if (current != null) current.withAction(handler) else null)
    }
}
