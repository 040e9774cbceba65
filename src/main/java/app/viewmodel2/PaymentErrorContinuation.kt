/*
 * Reports a failed payment to the backend, then shows the payment error dialog with the error the
 * backend returns. A missing authorization header, token or detail is sent as an empty string, and
 * code is passed as given. Any exception is only logged, so no dialog appears.
 */
package app.viewmodel2

import checkout2.CheckoutViewModel
import app.api.ApiService.PaymentStatus

class PaymentErrorContinuation(
    val viewModel: CheckoutViewModel,
    val reference: String,
    val method: String,
    val token: String?,
    val code: Int?,
    val detail: String?,
) {
    suspend operator fun invoke() {
        try {
            val paymentState =
                viewModel.userRepository.run {
                    api.updatePaymentState(
                        getAuthorizationHeader() ?: "",
                        reference,
                        PaymentStatus.FAIL,
                        viewModel.settingsStore.currentLanguage,
                        token ?: "",
                        code,
                        method,
                        detail ?: "",
                    )
                }
            viewModel.showPaymentErrorDialog(paymentState.error)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
