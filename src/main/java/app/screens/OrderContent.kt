package app.screens

import androidx.compose.runtime.Composer
import app.compose.composableLambda
import app.compose.collectAsState
import app.ui.components.DismissableDialog
import app.ui.components.StateCard
import app.ui.components.QaraqToolbarState
import app.logging.Logger2
import com.altetor.qoqa.views.fragments.OrderFragment
import androidx.navigation.fragment.findNavController

class OrderContent(
    private val fragment: OrderFragment,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p2: Int) {
        // Skips only when the change bits report no change and the composer allows skipping.
        if ((p2 and 0xb) != 2 || !composer.skipping) {
            val dialog = fragment.viewModel.dialogState.collectAsState(composer)
            val dialogComposable = dialog.value?.peek()
            if (dialogComposable != null)
                DismissableDialog.ShowDialog(dialogComposable.invoke(composer, 0), composer, 0)
            val state = fragment.viewModel.orderState.collectAsState(composer)
            val orderState = state.value
            // No pending action runs until the order has loaded; the flags stay set until then.
            if (orderState?.order != null) {
                val order = state.value?.order
                if (order != null) {
                    // Only the first set flag runs per pass, invoice before pdf before edit.
                    // Clearing it first means a throwing dialog call is not retried on
                    // recomposition.
                    try {
                        // Each pending action flag is consumed once the order is available
                        if (fragment.showInvoiceAction) {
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
            // The title prefers the loaded order, then the nav argument, then empty text.
            val title = state.value?.order?.title ?: fragment.getArgs().title ?: ""
            val state2 =
                QaraqToolbarState(
                    title = title,
                    onIconClick = { fragment.navigateUp() }
                )
            StateCard.render(
                state2,
                null,
                composableLambda(
                    composer,
                    1996842017,
                    OrderComposable(state, fragment)
                ),
                composer,
                384,
                2
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
