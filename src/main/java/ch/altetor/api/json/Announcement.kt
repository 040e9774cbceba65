/*
 * Holds one announcement as a serializable value. It has title and content text, a Joda DateTime
 * start and stop, website fields, an image URL and a push topic id, each keyed in JSON by its
 * snake_case @JsonNameAnnotation name.
 */
package ch.altetor.api.json

import org.joda.time.DateTime

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

import java.io.Serializable

@JsonClassAnnotation(
    generateAdapter = true
)
/**
 * Every property defaults to null, so JSON with any subset of the keys still builds a complete
 * object.
 */
data class Announcement(
    @JsonNameAnnotation(name = "id")
    val id: String? = null,
    @JsonNameAnnotation(name = "title")
    val title: String? = null,
    @JsonNameAnnotation(name = "content")
    val content: String? = null,
    @JsonNameAnnotation(name = "start_at")
    val startAt: DateTime? = null,
    @JsonNameAnnotation(name = "stop_at")
    val stopAt: DateTime? = null,
    @JsonNameAnnotation(name = "website_identifier")
    val websiteIdentifier: String? = null,
    @JsonNameAnnotation(name = "website_name")
    val websiteName: String? = null,
    @JsonNameAnnotation(name = "announcement_image_url")
    val announcementImageUrl: String? = null,
    @JsonNameAnnotation(name = "push_topic_id")
    val pushTopicId: String? = null
) : Serializable
