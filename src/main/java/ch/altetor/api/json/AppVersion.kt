/*
 * Holds the app-version response, which has an optional suggested update and an optional required
 * update, each a popup with a version, title and text. Every field is nullable and defaults to
 * null, so missing keys leave nulls.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppVersion(
    @Json(name = "suggested") val suggested: SuggestedVersion? = null,
    @Json(name = "required") val required: RequiredVersion? = null
) {
    /**
     * Only this variant carries retry_interval; the required variant carries detail_url instead.
     */
    @JsonClass(generateAdapter = true)
    data class SuggestedVersion(
        @Json(name = "version") val version: String? = null,
        @Json(name = "popup_text") val text: String? = null,
        @Json(name = "popup_title") val title: String? = null,
        @Json(name = "retry_interval") val retryInterval: Int? = null
    )

    @JsonClass(generateAdapter = true)
    data class RequiredVersion(
        @Json(name = "version") val version: String? = null,
        @Json(name = "popup_text") val text: String? = null,
        @Json(name = "popup_title") val title: String? = null,
        @Json(name = "detail_url") val detailUrl: String? = null
    )
}
