/*
 * Describes a customer-service payload with a list of main categories, a list of text entries, a
 * media count per claim, a maximum media size and allowed media content types. Every property is
 * nullable with a null default, so a missing key still parses. Text is a nested pair of a title
 * and content, and Moshi generates the adapters for both classes.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class MainCategories(
    @JsonNameAnnotation(name = "categories")
    val categories: List<CustomerServiceMainCategory>? = null,
    @JsonNameAnnotation(name = "texts")
    val texts: List<Text>? = null,
    @JsonNameAnnotation(name = "max_media_per_claim")
    val maxMediaPerClaim: Int? = null,
    @JsonNameAnnotation(name = "media_max_size")
    val mediaMaxSize: Long? = null,
    @JsonNameAnnotation(name = "media_content_types")
    val mediaContentTypes: List<String>? = null,
) {
    @JsonClassAnnotation(generateAdapter = true)
    data class Text(
        @JsonNameAnnotation(name = "title")
        val title: String? = null,
        @JsonNameAnnotation(name = "content")
        val content: String? = null,
    )
}
