/*
 * Converts between JSON objects and SliderComponent.Slide.Video using Moshi. fromJson reads seven
 * optional keys, with one string adapter shared by the four text fields and one float adapter
 * shared by the two ratios, and tracks in a bit mask which keys were present. When some keys are
 * missing, a cached default-argument constructor supplies their defaults. toJson writes all seven
 * keys in declaration order and rejects a null value.
 */
package ch.altetor.api.json

import ch.altetor.api.json.SliderComponent.Slide.Video
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SliderComponent_Slide_VideoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Video>() {
	/**
	 * Index i here matches mask bit i in fromJson, from loop at bit 0 to thumbnail_ratio at bit 6.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("loop", "ratio", "provider",
	    "identifier", "embed_url", "thumbnail_url", "thumbnail_ratio")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
	    emptySet(), "loop")

	private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
	    emptySet(), "ratio")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
	    emptySet(), "provider")

	/**
	 * Stays null until the first decode that has a missing key, and is reused after that; a
	 * concurrent first lookup only repeats the same reflection.
	 */
	@Volatile
	private var constructorRef: Constructor<Video>? = null

	override fun toString(): String = "GeneratedJsonAdapter(SliderComponent.Slide.Video)"

	override fun fromJson(reader: JsonReader): Video {
		var loop: Boolean? = null
		var ratio: Float? = null
		var provider: String? = null
		var identifier: String? = null
		var embedUrl: String? = null
		var thumbnailUrl: String? = null
		var thumbnailRatio: Float? = null
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// loop
					loop = nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					// ratio
					ratio = nullableFloatAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				2 -> {
					// provider
					provider = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffb.toInt()
				}
				3 -> {
					// identifier
					identifier = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7.toInt()
				}
				4 -> {
					// embed_url
					embedUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffef.toInt()
				}
				5 -> {
					// thumbnail_url
					thumbnailUrl = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffdf.toInt()
				}
				6 -> {
					// thumbnail_ratio
					thumbnailRatio = nullableFloatAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffbf.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue discards the whole value, nested objects and arrays included.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// 0xffffff80 clears the seven low bits, meaning every key appeared. Example: only loop and
		// embed_url present gives 0xffffffee, so bits 1, 2, 3, 5 and 6 stay set and the
		// constructor uses defaults for ratio, provider, identifier, thumbnailUrl and
		// thumbnailRatio.
		if (mask0 == 0xffffff80.toInt()) {
			return Video(
				loop = loop,
				ratio = ratio,
				provider = provider,
				identifier = identifier,
				embedUrl = embedUrl,
				thumbnailUrl = thumbnailUrl,
				thumbnailRatio = thumbnailRatio
			)
		} else {
			// Parameter types must match the synthetic constructor exactly: boxed Boolean and
			// Float for the nullable fields, then the Int mask and the marker class.
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<Video> = this.constructorRef ?:
			    Video::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
			    Float::class.javaObjectType, String::class.java, String::class.java, String::class.java,
			    String::class.java, Float::class.javaObjectType, Int::class.javaPrimitiveType,
			    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			return localConstructor.newInstance(
				loop,
				ratio,
				provider,
				identifier,
				embedUrl,
				thumbnailUrl,
				thumbnailRatio,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: Video?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Null fields still get their key written; whether they appear in the output depends on
		// the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("loop")
		nullableBooleanAdapter.toJson(writer, value.loop)
		writer.name("ratio")
		nullableFloatAdapter.toJson(writer, value.ratio)
		writer.name("provider")
		nullableStringAdapter.toJson(writer, value.provider)
		writer.name("identifier")
		nullableStringAdapter.toJson(writer, value.identifier)
		writer.name("embed_url")
		nullableStringAdapter.toJson(writer, value.embedUrl)
		writer.name("thumbnail_url")
		nullableStringAdapter.toJson(writer, value.thumbnailUrl)
		writer.name("thumbnail_ratio")
		nullableFloatAdapter.toJson(writer, value.thumbnailRatio)
		writer.endObject()
	}
}
