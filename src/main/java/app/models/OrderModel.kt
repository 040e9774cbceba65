/*
 * Requests orders from the API for the signed-in user. Without an authorization header both calls
 * throw NotConnectedException.
 */
package app.models

import app.api.ApiService
import ch.altetor.api.json.Order
import com.altetor.qoqa.exceptions.NotConnectedException

class OrderModel(val api: ApiService, val config: LanguageModel, val userModel: UserModel, private val preferences: AppPreferences) {
    suspend fun getOrderOnDate(tenant: String, year: Int, month: Int, day: Int): Order {
        // Zero-pads each part, so year 987, month 3, day 7 becomes "0987-03-07".
        val date = "%04d-%02d-%02d".format(year, month, day)

        return getOrder(tenant, date = date)
    }

    suspend fun getOrder(brand: String, planId: String? = null, date: String? = null, shuffle: Boolean? = null): Order {
        val header = userModel.getAuthorizationHeader() ?: throw NotConnectedException()

        // Optional arguments are passed through to updateOrder unchanged, including nulls.
        return api.updateOrder(header, brand, config.currentLanguage, planId, date, shuffle)
    }
}
