/*
 * Turns the payment sheet's outcome into a Card for a suspended caller, resuming its continuation
 * once per callback. A card payment becomes a Card with its name, expiry, scheme name and number
 * as alias. A PayPal payment becomes a Card named PayPal with its email as alias. Any other
 * method, a cancellation or an error resumes the caller with an exception.
 */
package app.deeplink

import app.transaction.TransactionListener
import app.transaction.TransactionResult
import ch.datatrans.payment.exception.TransactionException
import ch.altetor.api.json_api.Card
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.joda.time.DateTime
import payment.BasePayment
import payment.PayPalPayment
import payment.PaymentMethodHolder

class CardTransactionCallback(private val continuation: Continuation<Card>) :
    TransactionListener {
    override fun onSuccess(result: TransactionResult) {
        val paymentMethod = result.paymentMethod as PaymentMethodHolder?
        val card = when (paymentMethod) {
            is BasePayment -> Card(
                displayableName = paymentMethod.name,
                expirationDate = paymentMethod.expiry?.let {
                    // The expiry becomes the first day of its month: a year of 2026 and a month of
                    // 12 give the string 2026-12-01 before parsing.
                    DateTime.parse(
                        String.format(
                            "%s-%s-01",
                            it?.year,
                            it?.month
                        )
                    )
                },
                // Card scheme position mapped to the API's payment method type
                paymentMethodName = when (paymentMethod.scheme.ordinal) {
                    // This mapping depends on CardScheme's declaration order, so reordering that
                    // enum changes which name a scheme gets.
                    0 -> "visa"
                    1 -> "mastercard"
                    2 -> "diners_club"
                    3 -> "american_express"
                    else -> null
                },
                alias = paymentMethod.number
            )
            is PayPalPayment -> Card(
                displayableName = "PayPal",
                expirationDate = null,
                paymentMethodName = "paypal",
                alias = paymentMethod.email
            )
            else -> null
        }
        // A null card, as from any other payment method, also fails here, because its name reads
        // as null.
        if (card?.displayableName == null) {
            continuation.resumeWithException(Exception())
        } else {
            continuation.resume(card)
        }
    }

    override fun onCancelled() {
        continuation.resumeWithException(Exception())
    }

    override fun onError(exception: TransactionException) {
        continuation.resumeWithException(exception)
    }
}
