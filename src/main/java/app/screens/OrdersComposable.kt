/*
 * Composable lambda that renders a StateCard with OrdersContent as its body. The card's toolbar
 * shows the orders title, a MAGNIFIER icon wired to onBack through OrdersIconAction, and
 * ResolveOrdersNavController for navigation. The icon action is kept in the slot table so that
 * recompositions reuse it.
 */
package app.screens

import androidx.compose.runtime.Composer
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OrdersFragment
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import kotlinx.coroutines.Job
import app.widgets.IconKind

class OrdersComposable(
        @JvmField val fragment: OrdersFragment,
        @JvmField val onBack: () -> Job,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: Composer, changed: Int) {
        if ((changed and 0b1011) != 0b0010 || !c.skipping) {
            val title = sa.b_2.v(R.string.orders_title, c)
            val icon = IconKind.MAGNIFIER
            // Keeps the same icon action instance while onBack is unchanged
            c.startReplaceableGroup(1157296644)
            // changed records onBack in the slot table and returns true when it differs from the
            // value seen in the previous composition.
            val invalid = c.changed(onBack)
            var iconAction = c.rememberedValue()
            // Composer.Empty means nothing has been stored yet, as on the first composition; in
            // that case, or when onBack changed, a new OrdersIconAction is built and stored.
            if (invalid || iconAction === Composer.Empty) {
                iconAction = OrdersIconAction(onBack)
                c.updateRememberedValue(iconAction)
            }
            c.endReplaceableGroup()
            StateCard.Render(
                    QaraqToolbarState(
                            title,
                            null,
                            true,
                            icon,
                            iconAction as () -> Unit,
                            ResolveOrdersNavController(fragment),
                            98
                    ),
                    null,
                    androidx.activity.o_2.q(c, 419073933, OrdersContent(fragment)),
                    c,
                    384,
                    2
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
