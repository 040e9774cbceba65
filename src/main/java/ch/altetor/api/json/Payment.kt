/*
 * Holds one payment record read from JSON: its ids, amount text, status, sign and security token.
 * Every field is optional and null when absent. It is Java-serializable and can turn its amount
 * text into a PriceAmount.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.api.PriceAmount

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Payment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "merchant_id") val merchantId: String? = null,
    @Json(name = "amount") val amount: String? = null,
    @Json(name = "status") val status: String? = null,
    @Json(name = "sign") val sign: String? = null,
    @Json(name = "security_token") val securityToken: String? = null
) : Serializable {
  /**
   * This builds a new PriceAmount from the raw amount string on every call and passes amount as it
   * is, even when null.
   */
  fun getMoneyAmount() = PriceAmount(amount)
}
