/*
 * Links a user ID to an offer ID as a JSON:API resource of type user_offer_stock_subscription.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "user_offer_stock_subscription")
data class UserOfferStockSubscription(
    @field:Json(name = "user_id") val userId: String? = null,
    @field:Json(name = "offer_id") val offerId: String? = null,
) : Resource()
