/*
 * One-shot timer for a checkout cart. When the full duration elapses, it pushes an error dialog
 * saying the cart expired onto the checkout view model's dialog stack; the dialog has no dismiss
 * button, and its dismiss handler gets the cart and view model to return to the offer.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import android.os.CountDownTimer
import app.misc.getStringResource
import app.ui.components.FullScreenQaraqDialogState
import app.ui.components.FullScreenQaraqDialogType
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Cart

class CartExpiryTimer(millis: Long, val viewModel: CheckoutViewModel, val cart: Cart) : CountDownTimer(millis, millis) {

    override fun onFinish() {
        val countDownTimer = this
        val dialogLiveData = countDownTimer.viewModel.dialogLiveData
        // If the dialog stack is null at this moment, the safe call leaves it null and no expiry
        // dialog is shown.
        dialogLiveData.value = dialogLiveData.value?.push {
            val state = FullScreenQaraqDialogState(
                title = getStringResource(R.string.cart_expired),
                subtitle = getStringResource(R.string.checkout_timeout_message),
                acceptButtonText = getStringResource(R.string.back_to_offer),
                showDismissButton = false,
                onAccept = EmptyAction,
                onClickDismiss = OfferNavigationLambda(countDownTimer.cart,countDownTimer.viewModel),
                type = FullScreenQaraqDialogType.Type.ERROR
            )
            state
        }
    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
