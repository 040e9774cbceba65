/*
 * Renders the orders screen through OrdersFragment.renderScreen, passing navigateBack and f with
 * its lowest bit set; the incoming c is unused.
 */
package app.screens

import com.altetor.qoqa.views.fragments.OrdersFragment
import d2.g_2

public class OrdersContent(private val fragment: OrdersFragment, private val navigateBack: () -> Unit, private val f: Int) : (g_2, Int) -> Unit {
    public override operator fun invoke(m: g_2, c: Int): Unit {
        OrdersFragment.renderScreen(fragment, navigateBack, m, f or 1)
    }
}
