/*
 * Holds one payment request and turns the user's choice of payment method into events for the
 * payment screens. The request starts with the transaction's token and config and no option
 * chosen; updateModel and failWithModel replace it as a whole. startPaymentMethodProcess validates
 * the chosen method and either emits a screen step or calls startPayment, which builds a
 * URL-encoded body and emits it as an in-app web request or an external web request. The view
 * model is also the listener for that request: it first forwards each callback to the listener
 * given to startPayment, then merges responses into the model, finishes on cancel and turns errors
 * into authentication errors.
 */
package app.observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.ChoiceModel
import app.flow.ChoiceSource
import app.flow.RequestListener
import app.interop.DBUtil
import app.payment.AppServices
import payment.CardScheme
import app.ui5.SingleEventLiveData
import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.PaymentMethodValidationException
import ch.datatrans.payment.exception.TransactionException
import errors.createErrorModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import params.buildAliasParams
import payment.xml.UrlEncodedBody
import payment2.PaymentDetails
import payment2.PaymentRequest
import paypal.ui.PaymentListener
import postfinance.PostFinanceCallback
import postfinance.PostFinanceChoiceModel
import postfinance.PostFinanceInfo
import process.ProcessType
import transaction.TransactionInput

internal class TransactionViewModel(
    transaction: TransactionInput,
    val postFinanceInfo: PostFinanceInfo,
    val externalWebEnabled: Boolean,
) : ViewModel(), RequestListener, PostFinanceCallback {
    /**
     * Set with setValue in onError and failWithModel, so those calls must run on the main thread.
     */
    val errorEvent = SingleEventLiveData<TransactionException>()
    val updateEvent = SingleEventLiveData<Unit>()
    val finishEvent = SingleEventLiveData<Unit>()
    val screenEvent = SingleEventLiveData<PaymentStep>()

    val webRequestEvent = SingleEventLiveData<ChoiceSource>()
    val externalWebEvent = SingleEventLiveData<ChoiceSource>()

    val messageEvent = SingleEventLiveData<String?>()

    val validationError = MutableLiveData<ErrorModel>()

    val exceptionEvent = SingleEventLiveData<TransactionException>()

    /**
     * Set to true when the credit-card step is scheduled.
     */
    val loading = MutableLiveData(false)

    var model = PaymentRequest()

    /**
     * Runs after the model initializer above, so the fields declared below are not yet set here;
     * it touches only the request.
     */
    init {
        model.apply {
            mobileToken = transaction.mobileToken
            selectedOption = null
            options = mutableListOf()
            defaultOption = null
            config = transaction.config
        }
    }

    var listener: RequestListener? = null
    /**
     * Wait before emitting the credit-card step; with 0 the step arrives on the next main-thread
     * dispatch.
     */
    var delayMillis: Long = 0
    /**
     * When true, onCancel forwards the cancel but posts no finishEvent.
     */
    var finished = false

    override fun onCancel() {
        listener?.onCancel()
        if (!finished) {
            finishEvent.postValue(null)
        }
    }

    override fun onResponse(url: String, map: Map<String, String>) {
        listener?.onResponse(url, map)
        model.apply {
            // Only a BONCARD selection passes its card data to the alias params; for any other
            // scheme takeIf yields null.
            applyResponse(buildAliasParams(map, cardData.takeIf { selectedMethod == CardScheme.BONCARD }))
            // Once set, startPayment asks the endpoints for the payment URL variant used after a
            // success URL exists.
            successUrl = url
        }
        updateEvent.postValue(null)
    }

    override fun onError(exception: Exception) {
        listener?.onError(exception)
        // Computed but not used further.
        val fallbackMessage = (exception as? BackendException)?.errorCode ?: model.successUrl
        // Throws a NullPointerException if no method is selected when an error arrives.
        val method = model.selectedMethod!!
        errorEvent.value = AuthenticationException(exception, method)
    }

    /**
     * postValue makes this safe to call from a background thread; observers see the update later
     * on the main thread.
     */
    fun updateModel(model: PaymentRequest) {
        this.model = model
        updateEvent.postValue(null)
    }

    fun failWithModel(model: PaymentRequest, exception: TransactionException) {
        this.model = model
        errorEvent.value = exception
    }

    /**
     * Precondition: a method must be selected, or check throws IllegalStateException. Any earlier
     * listener is replaced, so a null argument clears it.
     */
    fun startPayment(paymentListener: PaymentListener?) {
        val method = model.selectedMethod
        check(method != null)
        listener = paymentListener

        // The external web flow needs both the method's support for it and the constructor flag;
        // otherwise the request goes through the in-app web flow.
        if (method.supportedFlows.contains(ProcessType.EXTERNAL_WEB_PROCESS) &&
            externalWebEnabled
        ) {
            // A stored payment mode takes precedence over the plain payment and is copied into
            // PaymentDetails field by field.
            val urlContents = if (model.paymentMode != null) {
                val builder = AppServices.webrequest
                val current = model
                val mode = checkNotNull(current.paymentMode)
                builder.buildUrl(
                    PaymentDetails(0, mode.alias, mode.id, mode.maskedCardNumber, mode.expiryMonth, mode.expiryYear, ""),
                    current
                )
            } else {
                val builder = AppServices.webrequest
                val current = model
                builder.buildUrl(checkNotNull(current.payment), current)
            }
            // The external body carries only the URL, with an empty charset and no form
            // parameters.
            val body = UrlEncodedBody(urlContents, "", bodyData = emptyMap())

            externalWebEvent.value = ChoiceModel(body, method, this, false)
        } else {
            val body = if (model.paymentMode != null) {
                val builder = AppServices.webrequest
                val current = model
                val mode = checkNotNull(current.paymentMode)
                val payment = PaymentDetails(0, mode.alias, mode.id, mode.maskedCardNumber, mode.expiryMonth, mode.expiryYear, "")
                // The URL variant depends on whether onResponse has already stored a success URL.
                val url = builder.endpoints.paymentUrl(current.successUrl != null)
                val params = builder.buildParams(payment, current, postFinanceInfo)
                UrlEncodedBody(url, "UTF-8", bodyData = params)
            } else {
                val builder = AppServices.webrequest
                val current = model
                val payment = checkNotNull(current.payment)
                val url = builder.endpoints.paymentUrl(current.successUrl != null)
                val params = builder.buildParams(payment, current, postFinanceInfo)
                UrlEncodedBody(url, "UTF-8", bodyData = params)
            }

            // Only the PostFinance card gets the PostFinance model, which also takes this object
            // as its PostFinanceCallback.
            webRequestEvent.value = if (method == CardScheme.POST_FINANCE_CARD) {
                PostFinanceChoiceModel(body, method, this)
            } else {
                ChoiceModel(body, method, this, false)
            }
        }
    }

    /**
     * Works from the selected alias's scheme rather than the selected method, and knows fewer
     * steps: an unmatched scheme posts an update instead of starting a payment.
     */
    fun updateScreenState() {
        val current = model
        val alias = checkNotNull(current.selectedAlias)
        val scheme = alias.scheme
        try {
            DBUtil.validatePaymentMethod(scheme, current.config)
        } catch (e: PaymentMethodValidationException) {
            val networking = AppServices.networking
            // The error model gets a lambda that sets exceptionEvent when invoked; returning here
            // means no step is emitted for an invalid method.
            validationError.postValue(createErrorModel { exceptionEvent.value = e })
            return
        }

        when {
            scheme.isCreditCard() -> screenEvent.value = PaymentStep.CREDIT_CARD

            scheme == CardScheme.PAY_PAL -> screenEvent.value = PaymentStep.PAYPAL

            scheme == CardScheme.GOOGLE_PAY -> screenEvent.value = PaymentStep.GOOGLE_PAY

            scheme == CardScheme.SAMSUNG_PAY -> screenEvent.value = PaymentStep.SAMSUNG_PAY

            else -> updateEvent.postValue(null)
        }
    }

    fun startPaymentMethodProcess() {
        val current = model
        val method = checkNotNull(current.selectedMethod)
        try {
            DBUtil.validatePaymentMethod(method, current.config)
        } catch (e: PaymentMethodValidationException) {
            val networking = AppServices.networking
            validationError.postValue(createErrorModel { exceptionEvent.value = e })
            return
        }

        // The credit-card step is delayed in viewModelScope, so clearing the view model cancels
        // it; with delayMillis 300 the step arrives about 300 ms after loading turns true.
        if (method.isCreditCard()) {
            loading.value = true
            viewModelScope.launch(Dispatchers.Main) {
                delay(delayMillis)
                screenEvent.value = PaymentStep.CREDIT_CARD
            }
        } else
            when (method) {
                CardScheme.PAY_PAL -> {
                    screenEvent.value = PaymentStep.PAYPAL
                }
                CardScheme.KLARNA -> {
                    screenEvent.value = PaymentStep.KLARNA
                }
                CardScheme.MELRIVEL -> {
                    screenEvent.value = PaymentStep.MELRIVEL
                }
                CardScheme.GOOGLE_PAY -> {
                    screenEvent.value = PaymentStep.GOOGLE_PAY
                }
                CardScheme.SAMSUNG_PAY -> {
                    screenEvent.value = PaymentStep.SAMSUNG_PAY
                }
                else -> {
                    // Methods without their own screen start the web payment at once, with no
                    // payment listener.
                    startPayment(null)
                }
            }
    }

    /**
     * Values sent through screenEvent to pick the next screen.
     */
    enum class PaymentStep {
        PAYMENT_METHOD_ALIAS_SELECTION, PAYMENT_METHOD_SELECTION, CREDIT_CARD, PAYPAL,
        GOOGLE_PAY, SAMSUNG_PAY, MELRIVEL, KLARNA
    }
}
