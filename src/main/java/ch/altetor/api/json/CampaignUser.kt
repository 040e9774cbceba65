/*
 * Holds one user's campaign entry and its orders, decoded from JSON by Moshi. Each property maps a
 * snake_case key to a nullable value defaulting to null, so absent keys decode to null instead of
 * failing. Both classes implement Serializable for Java serialization.
 */
package ch.altetor.api.json

import java.io.Serializable

import org.joda.time.DateTime

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at build time instead of using reflection.
 */
@JsonClass(generateAdapter = true)
data class CampaignUser(
    @Json(name = "id") val id: String? = null,
    @Json(name = "state") val state: String? = null,
    @Json(name = "state_text") val stateText: String? = null,
    @Json(name = "icon") val icon: String? = null,
    @Json(name = "campaign_id") val campaignId: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "phone_required") val phoneRequired: Boolean? = null,
    @Json(name = "website_name") val websiteName: String? = null,
    @Json(name = "image_url") val imageUrl: String? = null,
    @Json(name = "action_details") val actionDetails: String? = null,
    @Json(name = "order_details") val orderDetails: String? = null,
    @Json(name = "orders") val orders: List<CampaignOrder>? = null,
    @Json(name = "address") val address: Address? = null,
    @Json(name = "timeline") val timeline: Timeline? = null,
    @Json(name = "message") val message: String? = null
) : Serializable {
    /**
     * Decoding createdAt needs a Joda DateTime adapter registered on the Moshi instance, because
     * Moshi has none built in.
     */
    @JsonClass(generateAdapter = true)
    data class CampaignOrder(
        @Json(name = "reference") val reference: String? = null,
        @Json(name = "created_at") val createdAt: DateTime? = null,
        @Json(name = "title") val title: String? = null,
        @Json(name = "subtitle") val subtitle: String? = null,
        @Json(name = "preview_url") val previewUrl: String? = null,
        @Json(name = "tiny_preview_url") val tinyPreviewUrl: String? = null,
        @Json(name = "website_name") val websiteName: String? = null
    ) : Serializable {
        /**
         * Formats as a two-digit day, full month name in the default locale, and year. The value
         * is null when createdAt is null.
         */
        val date: String? get() = this.createdAt?.toString("dd MMMM y")
    }
}
