/*
 * Reacts to a warning message based on whether the view state holds a user. When there is a user,
 * it sets one of two shared flags depending on the fragment's showAddressPrompt argument. When
 * there is none, it stores the message and starts one of two jobs, chosen by isFirstPayment.
 */
package app.checkout2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment

import kotlinx.coroutines.Job

import app.viewmodel2.CheckoutPaymentSuccessViewModel

class WarningMessageHandler(
    val fragment: CheckoutPaymentSuccessFragment,
    val loginRequiredFlag: MutableState<Boolean>,
    val onNoUserAction: () -> Job,
    val onUserAction: () -> Job,
    val viewState: State<CheckoutPaymentSuccessViewModel.ViewState?>,
    val showPromptFlag: MutableState<Boolean>,
    val warningText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(warningMessage: String) {
        val user = viewState.value?.user
        if (user != null) {
            if (fragment.args.showAddressPrompt) {
                showPromptFlag.value = true
            } else {
                loginRequiredFlag.value = true
            }
        } else {
            // The message is kept only on the no-user path. When there is a user, it is dropped.
            warningText.value = warningMessage
            if (fragment.args.isFirstPayment) {
                onNoUserAction.invoke()
            } else {
                onUserAction.invoke()
            }
        }
    }
}
