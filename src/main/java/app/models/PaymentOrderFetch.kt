/*
 * Loads one order by id and payment status in the current language, and returns it paired with an
 * empty string.
 */
package app.models

import ch.altetor.api.json.Order

class PaymentOrderFetch(
    private val userModel: UserModel,
    private val orderId: String,
    private val paymentStatus: String
) {
    suspend fun fetch(): Pair<Order, String> {
        return userModel.api.getOrder(orderId, paymentStatus, userModel.appConfig.currentLanguage) to ""
    }
}
