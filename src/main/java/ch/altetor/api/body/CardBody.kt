/*
 * Request body whose card argument is not serialized itself. init copies six Card properties into
 * cardData under JSON keys, so the map is what goes out as "card".
 */
package ch.altetor.api.body

import ch.altetor.api.json_api.Card

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
data class CardBody(
    @g_2(name = "locale") val locale: String? = null,
    @field:Transient private val card: Card? = null,
    @g_2(name = "card") val cardData: Map<String, Any?> = mutableMapOf()
) {

  init {
    // With a null card every key is still added, holding null.
    with (cardData as MutableMap<String, Any?>) {
      this += ("name" to card?.name)
      this += ("default" to card?.isDefaultCard)
      this += ("masked_cc" to card?.maskedNumber)
      this += ("alias_cc" to card?.alias)
      this += ("exp_date" to card?.expirationDate)
      this += ("payment_method_name" to card?.paymentMethodName)
    }
  }
}
