// Stand-in for the Datatrans payment SDK's transaction sheet (ch.datatrans:android-sdk, not served
// here): the input, options, listener and result the app's alias registration hands over, and a
// sheet that never charges or registers anything: it answers refused through the listener's
// onError, unless a test sets [TransactionSheet.answer] itself (an answer of null is the user
// cancelling the sheet).
package app.transaction

import android.app.Activity
import ch.datatrans.payment.exception.TransactionException
import payment.GooglePayConfig

/** What the sheet reports back to the app. */
interface TransactionListener {
    fun onSuccess(result: TransactionResult)
    fun onCancelled()
    fun onError(error: TransactionException)
}

/** The registered payment method (a card or a PayPal account), null when none was registered. */
class TransactionResult(val paymentMethod: Any?)

/** Settings of one sheet run, as the app sets them. */
class TransactionOptions {
    var testMode = false
        private set
    var showResultScreen = true
        private set
    var appId: String? = null
        private set
    var googlePay: GooglePayConfig? = null
        private set

    fun setTestMode(value: Boolean) { testMode = value }
    fun setShowResultScreen(value: Boolean) { showResultScreen = value }
    fun setAppId(value: String) { appId = value }
    fun setGooglePay(value: GooglePayConfig) { googlePay = value }
}

/** One transaction: the backend's mobile token, the listener and the options. */
class TransactionInput(val mobileToken: String?) {
    var listener: TransactionListener? = null
    val options = TransactionOptions()
}

/** Starts the sheet for an input. */
object TransactionSheet {
    /** Set only by a test's own call; null means the payment service refuses, a null result that the user cancelled. */
    @JvmStatic
    var answer: ((TransactionInput) -> TransactionResult?)? = null

    @JvmStatic
    fun start(activity: Activity, input: TransactionInput) {
        val listener = input.listener ?: return
        val answer = answer
        val result = answer?.invoke(input)
        if (result != null) {
            listener.onSuccess(result)
        } else if (answer != null) {
            listener.onCancelled()
        } else {
            listener.onError(TransactionException("Payment service not available", null, null))
        }
    }
}
