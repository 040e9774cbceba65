/*
 * Request body for creating a claim. The order, category and team identifiers and the optional
 * media attachments serialize directly. The transient contact fields are sent only through the
 * claim map.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateClaimBody(
    @Json(name = "order_reference") var orderReference: String? = null,
    @Json(name = "category_id") var categoryId: String? = null,
    @Json(name = "sales_team_id") var salesTeamId: String? = null,
    @Json(name = "main_category") var mainCategory: String? = null,
    @Json(name = "media") var media: List<Media>? = null,
    @Transient var email: String? = null,
    @Transient var phone: String? = null,
    @Transient var subject: String? = null,
    @Transient var message: String? = null
) {
    /**
     * Built once from the constructor's contact values. Later changes to email, phone, subject or
     * message do not update this map.
     */
    @Json(name = "claim")
    var claim: Map<String, String?> = mapOf(
        "email" to email,
        "phone" to phone,
        "subject" to subject,
        "message" to message,
    )

    @JsonClass(generateAdapter = true)
    data class Media(
        @Json(name = "content") var content: String? = null,
        @Json(name = "filename") var filename: String? = null
    )
}
