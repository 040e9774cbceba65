/*
 * Models a slider component read from JSON:API data as a list of media items plus transition
 * settings, and decides whether the slider should advance on its own. Each Media item holds image
 * and video fields. It rebuilds a merged URL set and a video URL on every read instead of storing
 * them. Equality for the slider and for its items compares only some of their fields, so two
 * instances can be equal while other properties differ.
 */
package ch.altetor.api.json_api

import androidx.activity.TransitionTypes

import ch.altetor.api.json.LegacyComponent
import ch.altetor.api.json.MediaUrls

import java.io.Serializable

import com.squareup.moshi.Json as JsonField
import com.squareup.moshi.JsonClass as JsonModel

import moe.banana.jsonapi2.JsonApi

@Suppress("unused")
@JsonApi(type = "component_slider")
class ComponentSlider : LegacyComponent() {

    @field:JsonField(name = "media")
    var media: List<Media>? = null

    @field:JsonField(name = "transition_time")
    var transitionTime: Float? = null
        private set

    @field:JsonField(name = "transition_type")
    var transitionType: String? = null
        private set

    /**
     * Auto-advance needs three things at once: more than one media item, a transition type that
     * TransitionTypes.find returns non-null for, and a positive time, where null counts as 0. For
     * example, two items, a recognised type and 3.0 give true, while the same with a null time or
     * with a single item gives false.
     */
    fun getAutoTransition(): Boolean =
        (media.orEmpty().size > 1 && TransitionTypes.find(transitionType) != null && (transitionTime ?: 0f) > 0)

    /**
     * Compares only id and the media list. The list comparison uses Media.equals element by
     * element in order, so transition time and type play no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ComponentSlider

        if (id != other.id) return false
        if (media != other.media) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal sliders get equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (media?.hashCode() ?: 0)
        return result
    }

    @JsonModel(generateAdapter = true)
    @Suppress("unused")
    class Media : Serializable {

        @field:JsonField(name = "image_embedded")
        var imageEmbedded: String? = null

        @field:JsonField(name = "image_ratio")
        var imageRatio: Float? = null

        @field:JsonField(name = "image_url")
        var imageUrl: String? = null

        @field:JsonField(name = "lisibility_mode")
        var lisibilityMode: Boolean? = null

        @field:JsonField(name = "night_mode")
        var nightMode: Boolean? = null

        @field:JsonField(name = "image_urls")
        var _imageUrls: MediaUrls? = null
            private set
        /**
         * Builds a fresh MediaUrls on each read. Entries from image_urls are copied first. Then
         * image_url, if present, is added under the key imageUrl, with only the third argument of
         * MediaUrl set.
         */
        val imageUrls: MediaUrls
            get() = MediaUrls().apply {
                _imageUrls?.let { putAll(it) }
                imageUrl?.let { put("imageUrl", MediaUrls.MediaUrl(null, null, it, null)) }

            }

        @field:JsonField(name = "video_iframe_url")
        var videoIFrameUrl: String? = null

        @field:JsonField(name = "video_identifier")
        var videoIdentifier: String? = null

        @field:JsonField(name = "video_provider")
        var videoProvider: String? = null

        @field:JsonField(name = "video_source_url")
        var videoSourceUrl: String? = null

        @field:JsonField(name = "video_thumbnail_url")
        var videoThumbnailUrl: String? = null

        /**
         * Two items are equal when their image URL, video identifier and video provider match.
         * Ratio, modes and the other URLs are ignored.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass !== other?.javaClass) return false
            other as Media

            if (imageUrl != other.imageUrl) return false
            if (videoIdentifier != other.videoIdentifier) return false
            if (videoProvider != other.videoProvider) return false

            return true
        }

        override fun hashCode(): Int {
            // The nullable hashCode extension yields 0 for null, so items with missing fields
            // still hash. The three fields match those that equals compares.
            var result = imageUrl.hashCode()
            result = 31 * result + videoIdentifier.hashCode()
            result = 31 * result + videoProvider.hashCode()
            return result
        }

        /**
         * Recomputed on every read by building a ComponentVideo.Video from the provider,
         * identifier and iframe URL and asking it for a URL.
         */
        val videoUrl: String?
            get() = ComponentVideo.Video(
                    provider = videoProvider,
                    identifier = videoIdentifier,
                    _iFrameUrl = videoIFrameUrl
            ).getVideoUrl()

        /**
         * True only when videoUrl resolves to a non-null value.
         */
        fun hasVideo(): Boolean = videoUrl != null
    }
}
