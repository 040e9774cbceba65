/*
 * Models a slider component read from JSON with Moshi: an optional auto-transition flag and a list
 * of slides, each holding an embedded image string, image URLs or video details, with every field
 * defaulting to null.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SliderComponent(
	@Json(name = "auto_transition")
	val autoTransition: Boolean? = null,
	@Json(name = "slides_mobile")
	val slides: List<Slide>? = null,
) : Component() {

	/**
	 * Declared in the body rather than the constructor, so the generated adapter neither reads nor
	 * writes it, and every instance reports SLIDER.
	 */
	override val layout: LayoutComponent = LayoutComponent.SLIDER

	@JsonClass(generateAdapter = true)
	data class Slide(
		@Json(name = "image_embedded")
		var imageEmbedded: String? = null,
		@Json(name = "image_urls")
		val imageUrls: MediaUrls? = null,
		@Json(name = "video")
		val video: Video? = null,
	) : Serializable {
		@JsonClass(generateAdapter = true)
		data class Video(
			@Json(name = "loop")
			val loop: Boolean? = null,
			@Json(name = "ratio")
			val ratio: Float? = null,
			@Json(name = "provider")
			val provider: String? = null,
			@Json(name = "identifier")
			val identifier: String? = null,
			@Json(name = "embed_url")
			val embedUrl: String? = null,
			@Json(name = "thumbnail_url")
			val thumbnailUrl: String? = null,
			@Json(name = "thumbnail_ratio")
			val thumbnailRatio: Float? = null,
		) : Serializable
	}
}
