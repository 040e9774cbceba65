/*
 * Models a JSON:API resource of type "component_video" that holds autoplay and loop flags and a
 * nested Video. Video turns its provider fields into one playable URL, with an empty iframe URL
 * counted as absent.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.LegacyComponent
import java.io.Serializable
import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation
import moe.banana.jsonapi2.JsonApi

@JsonApi(type = "component_video")
data class ComponentVideo(

        @field:JsonNameAnnotation(name = "autoplay") val autoPlay: Boolean? = false,
        @field:JsonNameAnnotation(name = "loop") val loop: Boolean? = false,
        @field:JsonNameAnnotation(name = "video") val video: Video? = null

) : LegacyComponent() {

    @JsonClassAnnotation(generateAdapter = true)
    data class Video(
            @JsonNameAnnotation(name = "provider") var provider: String? = null,
            @JsonNameAnnotation(name = "identifier") var identifier: String? = null,
            @JsonNameAnnotation(name = "url") var url: String? = null,
            @JsonNameAnnotation(name = "iframe_url") var _iFrameUrl: String? = null,
            @JsonNameAnnotation(name = "thumbnail_url") var thumbnailUrl: String? = null,
            @JsonNameAnnotation(name = "thumbnail_ratio") var thumbnailRatio: Float? = null,
            @JsonNameAnnotation(name = "source_url") var sourceUrl: String? = null
    ) : Serializable {

        /**
         * Both null and "" map to null, so callers only need a null check; for example, _iFrameUrl
         * = "" gives null.
         */
        val iFrameUrl
            get() = _iFrameUrl?.let {
                it.takeIf { it.isNotEmpty() }
            }

        fun getVideoUrl(): String? = when (provider) {
            "vimeo" -> identifier?.let { "http://player.vimeo.com/video/$it?autoplay=1" }
            "youtube" -> identifier?.let { "http://www.youtube.com/embed/$it?rel=0&autoplay=1" }
            "facebook" -> url?.takeIf { it.isNotEmpty() }
            else -> iFrameUrl
        }
    }


}
