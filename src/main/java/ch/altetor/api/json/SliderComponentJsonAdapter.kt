/*
 * Converts between JSON objects and SliderComponent using Moshi. fromJson hands each known key's
 * value to a nested adapter and records in a bit mask which keys appeared. The mask then picks
 * either the plain constructor or Kotlin's default-argument constructor. toJson writes both keys
 * in fixed order.
 */
package ch.altetor.api.json

import ch.altetor.api.json.SliderComponent.Slide
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SliderComponentJsonAdapter(
	moshi: Moshi
) : JsonAdapter<SliderComponent>() {
	/**
	 * selectName returns an index into this list, which the when branches in fromJson match.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("auto_transition",
	    "slides_mobile")

	private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
	    emptySet(), "autoTransition")

	private val nullableListOfSlideAdapter: JsonAdapter<List<Slide>?> =
	    moshi.adapter(Types.newParameterizedType(List::class.java, Slide::class.java), emptySet(),
	    "slides")

	@Volatile
	private var constructorRef: Constructor<SliderComponent>? = null

	override fun toString(): String = "GeneratedJsonAdapter(SliderComponent)"

	override fun fromJson(reader: JsonReader): SliderComponent {
		var autoTransition: Boolean? = null
		var slides: List<Slide>? = null
		// All bits start set, and clearing bit n marks the nth property as read; an explicit JSON
		// null still clears its bit.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					// auto_transition
					autoTransition = nullableBooleanAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffe.toInt()
				}
				1 -> {
					// slides_mobile
					slides = nullableListOfSlideAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both low bits clear means both keys appeared, so the ordinary constructor is enough. If
		// only auto_transition came, the mask is 0xfffffffe, and its set bit 1 tells the synthetic
		// constructor to use the default for slides.
		if (mask0 == 0xfffffffc.toInt()) {
			return SliderComponent(
				autoTransition = autoTransition,
				slides = slides
			)
		} else {
			// The reflective lookup is cached after first use; a race between threads only repeats
			// the same lookup.
			@Suppress("UNCHECKED_CAST")
			val localConstructor: Constructor<SliderComponent> = this.constructorRef ?:
			    SliderComponent::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
			    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
			    this.constructorRef = it }
			return localConstructor.newInstance(
				autoTransition,
				slides,
				mask0,
				null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: SliderComponent?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("auto_transition")
		nullableBooleanAdapter.toJson(writer, value.autoTransition)
		writer.name("slides_mobile")
		nullableListOfSlideAdapter.toJson(writer, value.slides)
		writer.endObject()
	}
}
