/*
 * Sends one payment state update through the user model's API, with the current app language, and
 * returns the updated order with any error text.
 */
package app.models

import app.api.ApiService
import ch.altetor.api.json.Order

class PaymentStatusRequest(
    private val userModel: UserModel,
    private val paymentRef: String,
    private val paymentId: String,
    private val paymentStatus: ApiService.PaymentStatus,
    private val paymentMethod: String,
    private val installments: Int?,
    private val orderRef: String,
    private val orderNote: String,
) {
    suspend operator fun invoke(): Pair<Order?, String> {
        val paymentState = userModel.api.updatePaymentState(
            paymentRef,
            paymentId,
            paymentStatus,
            userModel.appConfig.currentLanguage,
            paymentMethod,
            installments,
            orderRef,
            orderNote,
        )
        // A null error becomes an empty string, so the second value is never null.
        return (paymentState.order to (paymentState.error ?: ""))
    }
}
