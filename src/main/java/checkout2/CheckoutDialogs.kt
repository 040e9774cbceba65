package checkout2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.BaseItemState
import app.ui.components.DialogType
import app.ui.components.FullScreenQaraqDialogState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json_api.Offer

// The checkout's dialogs, built inside the composition that shows them. Each closes by popping
// itself off the view model's dialog stack (its onClickDismiss, which ShowDialog runs on every close).

private fun CheckoutViewModel.closeDialog() {
    dialogLiveData.value = dialogLiveData.value?.pop()
}

/** A server error: its title and detail, one button that runs onConfirm once closed. */
fun OfferDialogContent(
    title: String?,
    buttonText: Int?,
    message: String?,
    onConfirm: (() -> Unit)?,
    isCancelable: Boolean,
    viewModel: CheckoutViewModel
): @Composable () -> BaseItemState = {
    FullScreenQaraqDialogState(
        title = title ?: "",
        subtitle = message,
        acceptButtonText = stringResource(buttonText ?: android.R.string.ok),
        onAccept = onConfirm,
        onClickDismiss = { viewModel.closeDialog() },
        type = DialogType.ERROR,
        showDismissButton = isCancelable
    )
}

/** A message of the app's own, e.g. the generic server error. */
fun MessageDialogContent(messageRes: Int, buttonText: Int?, viewModel: CheckoutViewModel): @Composable () -> BaseItemState = {
    FullScreenQaraqDialogState(
        title = stringResource(messageRes),
        acceptButtonText = stringResource(buttonText ?: R.string.close_modal),
        onClickDismiss = { viewModel.closeDialog() },
        type = DialogType.ERROR,
        showDismissButton = false
    )
}

/** The offer can't be bought in the app. */
fun NotBuyableDialogContent(offer: Offer, viewModel: CheckoutViewModel): @Composable () -> BaseItemState = {
    FullScreenQaraqDialogState(
        title = offer.title ?: "",
        subtitle = stringResource(R.string.offer_not_buyable_in_app),
        acceptButtonText = stringResource(R.string.close_modal),
        onClickDismiss = { viewModel.closeDialog() },
        type = DialogType.INFO,
        showDismissButton = false
    )
}

/** Leaves the checkout screen. */
class NavigateBack(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
