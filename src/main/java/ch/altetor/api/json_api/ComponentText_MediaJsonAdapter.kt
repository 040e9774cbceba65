/*
 * Converts ComponentText.Media to and from JSON with Moshi under the keys image_url, image_width
 * and image_height. Reading records in a bitmask which keys appeared. When all three appeared, it
 * calls the ordinary constructor. Otherwise it calls the Kotlin default-arguments constructor
 * through reflection, so absent parameters receive their declared defaults. Writing always emits
 * all three keys.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as JsonUtil

class ComponentText_MediaJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentText.Media>() {
    private val options: JsonReader.Options = JsonReader.Options.of("image_url", "image_width",
            "image_height")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    /**
     * Caches the reflective constructor after its first lookup. Volatile makes the cached
     * reference visible across threads, and concurrent first calls may each look it up before one
     * write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<ComponentText.Media>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ComponentText.Media")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ComponentText.Media {
        var url: String? = null
        var width: Int? = null
        var height: Int? = null
        // All bits start set, and each key read clears its own bit: 1 for image_url, 2 for
        // image_width, 4 for image_height. A bit still set marks a parameter that needs its
        // default.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys skip both name and value, so the reader stays aligned on the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // The value -8 is -1 with the low three bits cleared, meaning all three keys appeared.
        // With only image_url present the mask is -2, so width and height take their defaults.
        if (mask == -8) {
            return ComponentText.Media(
                    url = url,
                    width = width,
                    height = height
            )
        }
        // Some properties were absent: use the synthetic constructor that applies their defaults
        val localConstructor: Constructor<ComponentText.Media> = this.constructorRef ?: ComponentText.Media::class.java.getDeclaredConstructor(String::class.java,
                java.lang.Integer::class.javaObjectType, java.lang.Integer::class.javaObjectType,
                Int::class.javaPrimitiveType!!, JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the parameter order of the constructor looked up above: the three
        // values, then the mask, then null for the marker parameter.
        return localConstructor.newInstance(
                url,
                width,
                height,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ComponentText.Media?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("image_width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("image_height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
