/*
 * Holds one survey decoded from JSON by Moshi. Each constructor parameter maps to a snake_case key
 * and defaults to null. Four identifiers appear twice: once as the raw nullable value, which the
 * adapter writes back, and once as a non-null body property. That body property is computed once
 * at construction and turns null into an empty string. The rating items and UI texts are nested
 * types whose fields are all optional.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Survey(
    @Json(name = "id") val _id: String? = null,
    @Json(name = "question") val question: String? = null,
    @Json(name = "location") val _location: String? = null,
    @Json(name = "form_url") val _formUrl: String? = null,
    @Json(name = "survey_platform_id") val _surveyPlatformId: String? = null,
    @Json(name = "rating_items") val ratingItems: List<RatingItem>? = null,
    @Json(name = "ui_copy") val uiCopy: UiCopy? = null,
) : Serializable {
    /**
     * Body properties are outside the data class's equals, hashCode and copy, which compare only
     * the raw constructor values.
     */
    val id: String = _id ?: ""

    val location: String = _location ?: ""

    val formUrl: String = _formUrl ?: ""

    val surveyPlatformId: String = _surveyPlatformId ?: ""

    /**
     * All three keys are optional, and a missing one stays null.
     */
    @JsonClass(generateAdapter = true)
    data class RatingItem(
        @Json(name = "value") val value: String? = null,
        @Json(name = "emoji") val emoji: String? = null,
        @Json(name = "label") val label: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class UiCopy(
        @Json(name = "prompt_unsubscribe_text") val promptUnsubscribeText: String? = null,
        @Json(name = "opt_out_button_text") val optOutButtonText: String? = null,
        @Json(name = "cancel_button_text") val cancelButtonText: String? = null,
        @Json(name = "next_content_text") val nextContentText: String? = null,
        @Json(name = "close_button_text") val closeButtonText: String? = null,
        @Json(name = "next_button_text") val nextButtonText: String? = null,
        @Json(name = "next_title_text") val nextTitleText: String? = null,
        @Json(name = "opt_out_modal_title_text") val optOutModalTitleText: String? = null,
        @Json(name = "no_url_thanks_text") val noUrlThanksText: String? = null,
    )
}
