/*
 * Converts between JSON objects and SliderComponent.Slide using Moshi, in the same way as the
 * slider adapter. Each of three known keys is read by its nested adapter, a bit mask records which
 * keys appeared, and unknown keys are skipped. Nested image URLs and video objects go to adapters
 * obtained from the shared Moshi instance at construction.
 */
package ch.altetor.api.json

import ch.altetor.api.json.SliderComponent.Slide
import ch.altetor.api.json.SliderComponent.Slide.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SliderComponent_SlideJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Slide>() {
	private val options: JsonReader.Options = JsonReader.Options.of("image_embedded", "image_urls",
	    "video")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
	    emptySet(), "imageEmbedded")

	private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
	    moshi.adapter(MediaUrls::class.java, emptySet(), "imageUrls")

	/**
	 * Resolved through Moshi when the adapter is built, so nested video objects are parsed by
	 * whatever adapter Moshi holds for Video.
	 */
	private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
	    emptySet(), "video")

	@Volatile
	private var constructorRef: Constructor<Slide>? = null

	override fun toString(): String = "GeneratedJsonAdapter(SliderComponent.Slide)"

	override fun fromJson(reader: JsonReader): Slide {
		var imageEmbedded: String? = null
		var imageUrls: MediaUrls? = null
		var video: Video? = null
		// Bits 0, 1 and 2 stand for image_embedded, image_urls and video, and reading a key clears
		// its bit.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// image_embedded
					imageEmbedded = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					// image_urls
					imageUrls = nullableMediaUrlsAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					// video
					video = nullableVideoAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xfffffff8 has the three low bits clear, meaning every key appeared. If only video came,
		// the mask stays 0xfffffffb, so the default constructor fills imageEmbedded and imageUrls
		// with their declared null defaults.
		if (mask0 == 0xfffffff8.toInt()) {
			return Slide(
				imageEmbedded = imageEmbedded,
				imageUrls = imageUrls,
				video = video
			)
		} else {
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<Slide> = this.constructorRef ?:
			    Slide::class.java.getDeclaredConstructor(String::class.java,
			    MediaUrls::class.java, Video::class.java, Int::class.javaPrimitiveType,
			    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// The trailing null fills the DefaultConstructorMarker parameter, which only serves to
			// make the synthetic signature distinct.
			return localConstructor.newInstance(
				imageEmbedded,
				imageUrls,
				video,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: Slide?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("image_embedded")
		nullableStringAdapter.toJson(writer, value.imageEmbedded)

		writer.name("image_urls")
		nullableMediaUrlsAdapter.toJson(writer, value.imageUrls)

		writer.name("video")
		nullableVideoAdapter.toJson(writer, value.video)

		writer.endObject()
	}
}
