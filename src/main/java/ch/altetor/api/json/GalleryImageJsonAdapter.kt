/*
 * Converts GalleryImage to and from a JSON object keyed title, text, alt, position and image_urls,
 * sharing one string adapter for the three text keys. Absent keys leave their locals null; only
 * image_urls has a mask bit, because only imageUrls has a Kotlin default, and that bit decides
 * between the primary and the reflectively found constructor.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class GalleryImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GalleryImage>() {
  /**
   * Capacity 34 equals the text length: 21 for the prefix, 12 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("GalleryImage").append(')')
  }

  /**
   * Indexes 0 to 4 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "alt", "position",
      "image_urls")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "position")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
      moshi.adapter(MediaUrls::class.java, emptySet(), "imageUrls")

  /**
   * Set on the first read that lacks image_urls and reused afterwards; concurrent first reads may
   * each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<GalleryImage>? = null

  public override fun fromJson(reader: JsonReader): GalleryImage {
    var title: String? = null
    var text: String? = null
    var alt: String? = null
    var position: Int? = null
    var imageUrls: MediaUrls? = null
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Keys 0 to 3 clear no bit: their parameters have no defaults, so a missing key simply
        // passes null.
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          alt = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          position = nullableIntAdapter.fromJson(reader)
        }
        4 -> {
          imageUrls = nullableMediaUrlsAdapter.fromJson(reader)
          mask = mask and 16.inv()
        }
        -1 -> reader.apply { skipName(); skipValue() }
      }
    }
    reader.endObject()
    // The only defaulted field was read, so the primary constructor can be used
    return if (mask == 0xffffffef.toInt()) {
      GalleryImage(
        title = title,
        text = text,
        alt = alt,
        position = position,
        imageUrls = imageUrls
      )
    } else {
      val localConstructor = constructorRef
          ?: GalleryImage::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          MediaUrls::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              constructorRef = it 
          }
      // Bit 4 still set makes this constructor apply the default for imageUrls; the last null
      // fills the marker parameter.
      localConstructor.newInstance(
        title,
        text,
        alt,
        position,
        imageUrls,
        mask,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, _value: GalleryImage?) {
    if (_value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, _value.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, _value.text)
    writer.name("alt")
    nullableStringAdapter.toJson(writer, _value.alt)
    writer.name("position")
    nullableIntAdapter.toJson(writer, _value.position)
    writer.name("image_urls")
    nullableMediaUrlsAdapter.toJson(writer, _value.imageUrls)
    writer.endObject()
  }
}
