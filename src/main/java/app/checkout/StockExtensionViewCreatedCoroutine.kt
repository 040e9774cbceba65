/*
 * Forwards values from the sheet's push-line switch that reach the final block to
 * fragment.onResult as true or false; nothing happens while onResult is null.
 */
package app.checkout

import app.ui3.PushLineSwitchCollector

suspend fun runStockExtensionViewCreated(fragment: StockExtensionSubscriptionBottomSheet) {
    // Stock notification
    fragment.binding.pushLine.also { switch ->
        mt.j_2.j(
            kotlinx.coroutines.flow.b_2(
                PushLineSwitchCollector(switch, null),
                ct.h_2.D,
                -2,
                fw.e_2.SUSPEND
            ),
            1
        ).b { switchEnabled ->

            if (switchEnabled) {
                fragment.onResult?.invoke(true)
            } else {
                fragment.onResult?.invoke(false)
            }
        }
    }
}
