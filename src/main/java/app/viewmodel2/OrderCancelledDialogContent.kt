package app.viewmodel2

import androidx.compose.runtime.Composable
import app.misc.getStringResource
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R

/** The dialog shown once the server has cancelled the order; OK closes it and opens the orders list (ResetCartStateAction). */
fun OrderCancelledDialogContent(viewModel: DialogViewModel): (@Composable () -> FullScreenQaraqDialogState) = {
    FullScreenQaraqDialogState(
        getStringResource(R.string.order_cancelled_title),
        "",
        getStringResource(android.R.string.ok),
        ResetCartStateAction(viewModel),
        onDismiss = ClearDialogAction(viewModel),
        type = DialogType.SUCCESS,
        showDismissButton = false
    )
}
