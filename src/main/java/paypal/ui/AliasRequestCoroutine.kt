/*
 * Launches a coroutine in the scope that ViewFinder gives for this view model, builds a payment
 * request and asks the gateway for a PayPal token through a TokenRequestTask. On success it stores
 * the returned transaction id on the request, then passes the token to token and null to
 * finishEvent. On failure it posts a dialog to offerStockEvent. The SSL and service-unavailable
 * dialogs get startAliasRequest itself as their retry action, so a retry reruns the whole flow
 * from the start, and their other action passes false to finishEvent.
 */
package paypal.ui

import payment2.PaymentRequest
import dialogs.authenticationFailedError
import dialogs.connectionRetryWithActions
import dialogs.noSecureConnectionWithActions
import dialogs.registrationFailedError
import gateway.TokenRequestTask
import app.interop.ViewFinder
import javax.net.ssl.SSLException
import kotlinx.coroutines.launch
import methods.PaymentMethodType
import app.payment.AppServices
import services.remote.http.errors.AppServiceUnavailable

// -------------------------------------------------------------------------------------------------------------------
// Token Request
// -------------------------------------------------------------------------------------------------------------------

/**
 * @suppress
 */
internal fun PayPalFlowViewModel.startAliasRequest() {
    ViewFinder.scopeOf(this).launch {

        try {
            // Build the request from the alias details if present, otherwise use the prepared one
            val details = request.aliasDetails
            // Alias details win when present. When they are null, paymentRequest must already be
            // set, or the !! throws a NullPointerException that the generic Exception handler
            // below turns into an error dialog.
            val paymentRequest = if (details != null) {
                PaymentRequest(
                    0,
                    details.currency,
                    details.reference,
                    details.merchant,
                    details.settings,
                    details.extras,
                    ""
                )
            } else {
                request.paymentRequest!!
            }
            val service = AppServices.gateway()
            val response = service.call(
                TokenRequestTask(service, paymentRequest, PaymentMethodType.PAY_PAL, request.options),
                "Unable to request Token."
            )
            // The transaction id is written before the token is published, so observers of token
            // see a request that already carries it.
            request.transactionId = response.transactionId
            token.j(response.token)
            finishEvent.l(null)
        } catch (e: SSLException) {
            offerStockEvent.l(
                noSecureConnectionWithActions(this@startAliasRequest::startAliasRequest) {
                    finishEvent.l(false)
                })
        } catch (e: AppServiceUnavailable) {
            offerStockEvent.l(
                connectionRetryWithActions(this@startAliasRequest::startAliasRequest) {
                finishEvent.l(false)
            })
        } catch (e: Exception) {
            val providerError = AliasRequestError(this@startAliasRequest, e)
            // With a selected option the failure is shown as an authentication error; without one
            // it is shown as a registration error.
            if (request.selectedOption != null) {
                offerStockEvent.l(authenticationFailedError(providerError))
            } else {
                offerStockEvent.l(registrationFailedError(providerError))
            }
        }
    }
}
