/*
 * Calls J.j(true), then runs j and turns whatever j throws into an error model handed to H.l. The
 * SSL and retry catches come before the generic one, so those two exceptions get their own
 * connection errors. Every other exception becomes an invalid-credit-card error, titled for
 * registration or for payment.
 */
package payment.ui

import app.observer.ActionableErrorModel
import app.payment.core.network.exceptions.RetryException
import bottomsheet.ContentDividerSwitch
import bottomsheet.SecondLayerViewSwitch
import ch.datatrans.payment.exception.BackendException
import errors.connectionRetryError
import errors.noSecureConnectionError
import javax.net.ssl.SSLException

@Throws(Exception::class)
private suspend fun CreditCardFlowViewModel.StartRequestsContinuation() {
    J.j(true)

    try {
        j()
    } catch(e: SSLException) {
        H.l(noSecureConnectionError(ContentDividerSwitch<CreditCardFlowViewModel>(1, this)))
    } catch(e: RetryException) {
        H.l(connectionRetryError(SecondLayerViewSwitch<CreditCardFlowViewModel>(1, this)))
    } catch(e: Exception) { // other exceptions
        // A BackendException supplies its own E; any other exception, or a null E, falls back to
        // G.successUrl.
        val error = q_2(this, e, (e as? BackendException)?.E ?: G.successUrl)
        // show the error either on payment or registration
        when(G.selectedOption) {
            null -> H.l(ActionableErrorModel(ch.alpsoft.qoqa.ui.R.string.error_title_registration_failed, ch.alpsoft.qoqa.ui.R.string.error_message_invalid_credit_card, error))
            else -> H.l(ActionableErrorModel( ch.alpsoft.qoqa.ui.R.string.error_title_payment, ch.alpsoft.qoqa.ui.R.string.error_message_invalid_credit_card, error))
        }
    }
}
