/*
 * Models one page of purchases with paging metadata; every property defaults to null, so keys
 * missing from the JSON leave it null.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Purchases(

    @Json(name = "purchases")
    val purchases: List<Purchase>? = null,

    @Json(name = "meta")
    val meta: PurchasesMeta? = null
) : Serializable {
    /**
     * A nullable isLastPage keeps an absent flag distinct from false.
     */
    @JsonClass(generateAdapter = true)
    data class PurchasesMeta(
        @Json(name = "is_last_page")
        val isLastPage: Boolean? = null,

        @Json(name = "websites_ids")
        val websitesIds: List<String>? = null
    ) : Serializable
}
