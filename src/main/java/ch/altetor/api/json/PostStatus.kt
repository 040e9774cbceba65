/*
 * Records whether a post is bookmarked; the flag defaults to null when the key is absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class PostStatus(
    @JsonNameAnnotation(name = "bookmarked") val bookmarked: Boolean? = null
)
