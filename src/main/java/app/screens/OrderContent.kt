/*
 * Composes the order screen: an optional dialog from the view model, then the order body inside a
 * card with a toolbar. Dialog state and order state are observed LiveData, so each update
 * recomposes this block. Pending action flags live on the fragment and are cleared when the loaded
 * order first arrives.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import app.ui.components.ShowDialog
import app.ui.components.StateCard
import app.ui.components.QaraqToolbarState
import app.logging.Logger2
import com.altetor.qoqa.views.fragments.OrderFragment
import androidx.navigation.fragment.findNavController

class OrderContent(
    private val fragment: OrderFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val dialog = fragment.viewModel.dialogState.observeAsState()
            // content() yields a function that is invoked by hand with the current composer and 0
            // as flags.
            val dialogComposable = dialog.value?.content()
            if (dialogComposable != null)
                ShowDialog(dialogComposable.invoke(currentComposer, 0))
            val state = fragment.viewModel.orderState.observeAsState()
            val orderState = state.value
            if (orderState?.order != null) {
                val order = state.value?.order
                if (order != null) {
                    // At most one flag is handled per composition, checked in the order invoice,
                    // pdf, edit; any others stay set.
                    try {
                        // Each pending action flag is consumed once the order is available
                        if (fragment.showInvoiceAction) {
                            // The flag is cleared before the call, so a recomposition cannot open
                            // the same dialog again.
                            fragment.showInvoiceAction = false
                            fragment.showDeliveryDateDialog(order)
                        } else if (fragment.showPdfAction) {
                            fragment.showPdfAction = false
                            fragment.showShippingAddressDialog(order)
                        } else if (fragment.showEditAction) {
                            fragment.showEditAction = false
                            fragment.openEditOrderDialog(order)
                        }
                    } catch (exception: Exception) {
                        Logger2.d(exception)
                        fragment.findNavController().navigateUp()
                    }
                }
            }
            // The title falls back from the loaded order to the navigation argument, then to
            // empty.
            val title = state.value?.order?.title ?: fragment.args.title ?: ""
            val state2 =
                QaraqToolbarState(
                    title = title,
                    action = OrderFragmentLambda(fragment)
                )
            // OrderComposable receives the State object itself, not its current value.
            StateCard(state2, content = { OrderComposable(state, fragment)() })
    }
}
