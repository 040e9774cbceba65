/*
 * Reads and writes one media URL entry as a JSON object with the keys format, width, url and
 * image_ratio, passing each value to nullable String, Int and Float adapters taken from the Moshi
 * instance. fromJson gathers the values into locals and clears one mask bit per key it sees. It
 * then builds the object with the plain constructor when every key was present, and otherwise
 * through a cached reflective constructor that applies defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MediaUrls_MediaUrlJsonAdapter(moshi: Moshi) : JsonAdapter<MediaUrls.MediaUrl>() {
  /**
   * selectName returns 0 to 3 in this order, and the when branches and mask bits in fromJson rely
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format", "width", "url", "image_ratio")

  private val nullableStringAdapter: JsonAdapter<String?> = 
      moshi.adapter(String::class.java, emptySet(), "format")

  private val nullableIntAdapter: JsonAdapter<Int?> = 
      moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

  private val nullableFloatAdapter: JsonAdapter<Float?> = 
      moshi.adapter(Float::class.javaObjectType, emptySet(), "_ratio")

  /**
   * Looked up lazily the first time a key is missing; concurrent first calls may each look it up,
   * and both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MediaUrls.MediaUrl>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MediaUrls.MediaUrl)"

  override fun fromJson(reader: JsonReader): MediaUrls.MediaUrl {
    var format: String? = null
    var width: Int? = null
    var url: String? = null
    var ratio: Float? = null
    // All bits start set: bit 0 is format, bit 1 width, bit 2 url and bit 3 ratio. A key clears
    // its bit even when its value is JSON null, so an explicit null overrides the default, and a
    // repeated key keeps its last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          format = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          ratio = nullableFloatAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only url given, mask0 ends as 0xfffffffb, so format, width and _ratio take
    // their defaults through the reflective constructor.
    return if (mask0 == 0xfffffff0.toInt()) {
      MediaUrls.MediaUrl(
          format = format,
          width = width,
          url = url,
          _ratio = ratio
      )
    } else {
      val localConstructor: Constructor<MediaUrls.MediaUrl> = this.constructorRef ?:
          MediaUrls.MediaUrl::class.java.getDeclaredConstructor(
              String::class.java,
              Int::class.javaObjectType,
              String::class.java,
              Float::class.javaObjectType,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@MediaUrls_MediaUrlJsonAdapter.constructorRef = this }
      localConstructor.newInstance(
          format,
          width,
          url,
          ratio,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all four names in a fixed order; the writer's serializeNulls setting decides whether
   * null values and their names are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: MediaUrls.MediaUrl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format")
    nullableStringAdapter.toJson(writer, value_.format)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("image_ratio")
    nullableFloatAdapter.toJson(writer, value_._ratio)
    writer.endObject()
  }
}
