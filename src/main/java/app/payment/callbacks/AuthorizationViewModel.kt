/*
 * Runs a payment authorization on viewModelScope and reports the outcome through LiveData.
 * authorize sets loadingState, calls doAuthorize, turns each failure into an ErrorModel on
 * resultLiveData, and clears loadingState in its finally block. doAuthorize chooses between a
 * split XML authorization and a full XML authorization, sends it through AppServices.networking,
 * and writes the result back into the same PaymentRequest. It replaces successUrl with the
 * returned redirect URL and can fill in selectedOption. finishEvent is posted only after the
 * request has been changed, so observers read the updated request.
 */
package app.payment.callbacks

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.async.InstrumentUtils
import app.observer.ActionableErrorModel
import app.observer.ConnectionRetryError
import app.observer.ErrorModel
import app.payment.AppServices
import app.ui4.AsciiEncoder
import app.ui5.SingleEventLiveData
import ch.alpsoft.qoqa.ui.R
import ch.datatrans.payment.exception.AuthorizationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.exception.TransactionListenerOnSuccessException
import coroutines.launch
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException
import network.ConnectionException
import payment.AliasPayment
import payment.CardScheme
import payment.PaymentMethodHolder
import payment.xml.AuthorizationBuilder
import payment.xml.AuthorizationParams
import payment.xml.AuthorizationSplitBuilder
import payment.xml.AuthorizationSplitParams
import payment.xml.AuthorizeCall
import app.payment.RequestMapper
import payment2.PaymentRequest
import payment2.SettlementType

class AuthorizationViewModel(application: Application) : AndroidViewModel(application) {
    val resultLiveData = MutableLiveData<ErrorModel>()
    val errorEvent = SingleEventLiveData<TransactionException>()
    val finishEvent = SingleEventLiveData<Unit?>()
    val loadingState = MutableLiveData<Boolean>()


    /**
     * Authorizes the payment with the given [request].
     */
    fun authorize(request: PaymentRequest) {
        // The specific catches sit before the general Exception branch, which would otherwise take
        // SSLException and every other Exception subtype.
        viewModelScope.launch {
            try {
                loadingState.value = true
                doAuthorize(request)
            } catch (e: SSLException) {
                // The error model gets a PaymentCompletionHandler that holds this view model and
                // the original request.
                resultLiveData.value = AsciiEncoder.noSecureConnectionError(
                    PaymentCompletionHandler(
                        this@AuthorizationViewModel,
                        request
                    )
                )
            } catch (e: ConnectionException) {
                resultLiveData.value = ConnectionRetryError(ErrorResultHandler(this@AuthorizationViewModel, request, 0))
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that coroutine cancellation spreads instead of being
                // reported as a failed payment. Without this line the Exception branch below would
                // catch it.
                throw e
            } catch (e: Exception) {
                // If no method is selected, this throws inside the catch block. That exception
                // escapes the sibling catches, but the finally block still runs.
                val method: CardScheme = request.selectedMethod!!
                // A non-null paymentMode selects the registrationFailedError model. Otherwise an
                // ActionableErrorModel with the authorize-failed strings is posted.
                val showRetry: Boolean = request.paymentMode != null
                if (e is TransactionListenerOnSuccessException) {
                    throw payment.ui.D
                }
                val errorDetails: String? =
                    if (e is BackendException) payment.ui.E else null
                val authException = AuthorizationException(e, method)
                if (showRetry) {
                    // postValue delivers the value later on the main thread, so observers may see
                    // loadingState turn false before this error arrives.
                    resultLiveData.postValue(
                        AsciiEncoder.registrationFailedError(
                            AuthorizationFailureCallback(
                                this@AuthorizationViewModel,
                                authException
                            )
                        )
                    )
                } else {
                    resultLiveData.postValue(
                        ActionableErrorModel(
                            R.string.error_title_payment,
                            R.string.error_message_authorize_failed,
                            PaymentActionRunner(
                                0,
                                authException,
                                this@AuthorizationViewModel
                            )
                        )
                    )
                }
            } finally {
                // This runs after success, after each handled error and on cancellation, so the
                // loading flag is always reset.
                loadingState.value = false
            }
        }


    }

    /**
     * Does final authorization of the payment with the given [request].
     */
    suspend fun doAuthorize(request: PaymentRequest) {
        // A null selected option always takes the split path below and may have one built from the
        // result at the end.
        val paymentMethod = request.selectedOption


        // The split path is used when there is no option, or when the scheme is not 3-D Secure and
        // either the request is not pending or the scheme is secure. Example: a non-3DS,
        // non-secure scheme on a pending request takes the full path. A 3DS scheme always does.
        val result =
            if (paymentMethod == null || (!paymentMethod.scheme.isThreeDs && (!request.isPending || paymentMethod.scheme.isSecure))) {
                val builtInAlias = request.config.isRecurring

                // A recurring config on this path makes no network call and returns early. It
                // posts finish without touching successUrl or selectedOption.
                if (builtInAlias) {
                    finishEvent.postValue(null)
                    return
                }
                // payment and successUrl must be non-null here. A null throws a
                // NullPointerException, which authorize reports through its general Exception
                // branch.
                val payment = request.payment!!
                val splitParams = AuthorizationSplitParams(
                    request.successUrl!!,
                    payment.merchantId,
                    payment.refno,
                    payment.refno2,
                    payment.refno3,
                    request.config.settlementType,
                    request.config.extras,
                    request.cancelUrl
                )

                val service = AppServices.networking
                // The split path posts to XML_authorizeSplit.jsp, and the full path posts to
                // XML_authorize.jsp. Both go through the same service.execute call.
                val url = service.urlConfig.buildUrl("XML_authorizeSplit.jsp")
                val authorizationXml =
                    RequestMapper.toXml(AuthorizationSplitBuilder(splitParams, service.metaInformation))
                // The returned result supplies redirectUrl, transactionId and metaInformation,
                // which are used after the branch.
                service.execute(
                    AuthorizeCall(service, url, authorizationXml),
                    "Unable to authorize."
                )
            } else {
                // A recurring config forces SPLIT settlement. Otherwise the configured settlement
                // type is used.
                val settlementType: SettlementType
                val aliasRequest: Boolean = request.config.isRecurring
                if (aliasRequest) {
                    settlementType = SettlementType.SPLIT
                } else {
                    settlementType = request.config.settlementType
                }

                val alias: String?
                val rawParams =
                    AuthorizationParams(
                        request.successUrl,
                        request.payment!!,
                        paymentMethod,
                        settlementType,
                        request.config.extras,
                        request.config.paymentInfo,
                        request.paymentType?.cvv,
                        request.failureUrl,
                        request.config.shippingAddress,
                        request.config.merchantId,
                        request.config.klarnaInfo,
                        request.config.billingAddress
                    )

                val service = AppServices.networking
                val url = service.urlConfig.buildUrl("XML_authorize.jsp")
                val metaInformation = service.metaInformation
                // Both expiry parts stay empty strings unless the option is an AliasPayment that
                // has an expiry.
                var expiryMonth: String? = ""
                var expiryYear: String? = ""
                if (paymentMethod is AliasPayment) {
                    val expiry = paymentMethod.expiry
                    if (expiry != null) {
                        expiryMonth = expiry.formatMonth()
                        // The year is reduced by 2000 without padding: 2027 becomes "27", but 2005
                        // becomes "5".
                        expiryYear = (expiry.year - 2000).toString()
                    }
                    alias = paymentMethod.alias

                } else {
                    alias = null
                }
                // This second alias comes from PaymentMethodHolder.alias(), separately from
                // AliasPayment.alias. Both are passed to the builder.
                val str2: String? =
                    if (paymentMethod is PaymentMethodHolder) paymentMethod.alias() else null
                val authorizationBuilder = AuthorizationBuilder(
                    rawParams.payment,
                    paymentMethod,
                    expiryMonth,
                    expiryYear,
                    metaInformation,
                    rawParams,
                    str2,
                    alias
                )
                val authorizationXml = RequestMapper.toXml(authorizationBuilder)
                service.execute(
                    AuthorizeCall(service, url, authorizationXml),
                    "Unable to authorize."
                )
            }

        // Take over the URL returned by the authorization.
        result.redirectUrl?.let { request.successUrl = it }

        // Without a selected payment option, build one from the returned meta information.
        if (request.selectedOption == null && result.transactionId != null) {
            // selectedMethod must be set whenever selectedOption is null. Otherwise this throws.
            val selectedMethod = request.selectedMethod!!
            val cardData = request.cardData

            // toMutableMap makes a new map, so adding the fallback key leaves the result's own map
            // unchanged.
            val metaInformation: MutableMap<String?, String?> = result.metaInformation.toMutableMap()
            // Authorization call might not return the payment method. If not, try to manually set it.
            if (!metaInformation.containsKey("paymentMethod")) {
                metaInformation["paymentMethod"] = selectedMethod.code
            }
            // Card data is passed only when the selected method is CardScheme.BONCARD, and null
            // otherwise.
            val payment =
                InstrumentUtils.buildAliasParams(metaInformation, if (selectedMethod === CardScheme.BONCARD) cardData else null)
            request.selectedOption = payment
        }

        finishEvent.postValue(null)
    }


}
