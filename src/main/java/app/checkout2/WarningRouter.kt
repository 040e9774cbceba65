/*
 * Decides what follows a warning message based on whether the view state holds a user. When there
 * is a user, it either navigates to the address screen, if the fragment's addAnAddress argument is
 * set, or sets loginRequiredFlag. When there is none, it stores the message in warningText and
 * starts the first-payment job or the other job. Compared with WarningMessageHandler, only the
 * user branch differs.
 */
package app.checkout2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.fragment.findNavController

import ch.altetor.api.json.Address

import com.altetor.qoqa.views.fragments.payment_success.CheckoutPaymentSuccessFragment

import kotlinx.coroutines.Job

import utils.navigateSafely

import app.viewmodel2.CheckoutPaymentSuccessViewModel

class WarningRouter(
    val fragment: CheckoutPaymentSuccessFragment,
    val loginRequiredFlag: MutableState<Boolean>,
    val onNoUserAction: () -> Job,
    val onUserAction: () -> Job,
    val viewState: State<CheckoutPaymentSuccessViewModel.ViewState?>,
    val warningText: MutableState<String>
) : (String) -> Unit {
    override fun invoke(warningMessage: String) {
        val user = viewState.value?.user
        if (user != null) {
            if (fragment.args.addAnAddress) {
                // The offer-derived values are compared with true, so a null offer or a null
                // property gives false. The positional nulls and trues are passed exactly as
                // written.
                val args = AddressScreenArgs(
                    Address.Type.SHIPPING,
                    fragment.args.offer?.isPickPostEnabled == true,
                    fragment.args.offer?.isMyPost24Enabled == true,
                    fragment.args.offer?.isPhoneRequired == true,
                    fragment.args.addressName,
                    null,
                    true,
                    fragment.args.addressInfo,
                    null,
                    null,
                    null,
                    null,
                    true,
                    null,
                    true,
                )
                // Navigation goes through the NavController of the fragment that was passed in.
                fragment.findNavController().navigateSafely(args)
            } else {
                loginRequiredFlag.value = true
            }
        } else {
            warningText.value = warningMessage
            if (fragment.args.isFirstPayment) {
                onNoUserAction.invoke()
            } else {
                onUserAction.invoke()
            }
        }
    }
}
