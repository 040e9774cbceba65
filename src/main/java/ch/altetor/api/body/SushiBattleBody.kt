/*
 * Request body that nests four required strings under "sushi_battle". Both classes are annotated
 * so that Moshi uses a dedicated JsonAdapter for each.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SushiBattleBody(
    @Json(name = "sushi_battle")
    val sushiBattle: SushiBattle,
) {

    @JsonClass(generateAdapter = true)
    data class SushiBattle(
        @Json(name = "offer_stock_id") val offerStockId: String,
        @Json(name = "device_identifier") val deviceIdentifier: String,
        @Json(name = "battle_token") val battleToken: String,
        @Json(name = "choice") val choice: String,
    )
}
