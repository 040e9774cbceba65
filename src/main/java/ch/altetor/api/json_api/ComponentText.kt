/*
 * Describes a text component from JSON:API data with an optional title, body, word-of-the-day
 * flag, image and author. It trims the title when it is read and derives an aspect ratio for the
 * image.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent

import java.io.Serializable

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import moe.banana.jsonapi2.JsonApi

/**
 * As a data class, its equality and hashing cover all five constructor properties, including the
 * untrimmed title.
 */
@Suppress("unused")
@JsonApi(type = "component_text")
data class ComponentText(

        @field:JsonField(name = "title")
        private val _title: String? = null,

        @field:JsonField(name = "text")
        val text: String? = null,

        @field:JsonField(name = "is_word_of_the_day")
        val isWordOfTheDay: Boolean? = null,

        @field:JsonField(name = "media")
        val media: Media? = null,

        @field:JsonField(name = "redactor")
        val redactor: User? = null

) : LegacyComponent() {

    /**
     * Whitespace is trimmed on every access, and a null title stays null.
     */
    val title: String?
        get() = _title?.trim()

    @JsonModel(generateAdapter = true)
    data class Media(
            @JsonField(name = "image_url")
            val url: String? = null,
            @JsonField(name = "image_width")
            val width: Int? = null,
            @JsonField(name = "image_height")
            val height: Int? = null
    ) : Serializable {
        // Width divided by height when both are present, otherwise 1. For example, 1920 by 1080
        // gives about 1.78, and a missing width or height gives 1.0. A zero height gives float
        // infinity, or NaN when width is also zero.
        val ratio: Float
            get() = height?.let { width?.toFloat()?.div(height.toFloat()) } ?: 1f
    }
}
