/*
 * Reads and writes TextComponent as a JSON object with the keys title, text and media. fromJson
 * records in a bit mask which keys appeared. When any key is missing, it builds the object through
 * the Kotlin defaults constructor, found by reflection and cached in constructorRef. toJson writes
 * all three keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TextComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TextComponent>() {
  /**
   * selectName returns an index into this list, so this order fixes the when branches and the mask
   * bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "text",
      "media")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?> =
      moshi.adapter(MediaUrls::class.java, emptySet(), "media")

  @Volatile
  private var constructorRef: Constructor<TextComponent>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TextComponent").append(')') }

  override fun fromJson(reader: JsonReader): TextComponent {
    var title: String? = null
    var text: String? = null
    var media: MediaUrls? = null
    // Every bit starts set and each key read clears its bit (title bit 0, text bit 1, media bit
    // 2); a bit still set later tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // text
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // media
          media = nullableMediaUrlsAdapter.fromJson(reader)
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
    // The low three bits are clear only when all three keys were present; JSON with only text
    // gives 0xfffffffd, so title and media take their null defaults.
    if (mask0 == 0xfffffff8.toInt()) {
      return TextComponent(
        title = title,
        text = text,
        media = media
      )
    } else {
      val localConstructor: Constructor<TextComponent> = this.constructorRef ?:
          TextComponent::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              MediaUrls::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        title,
        text,
        media,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: TextComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)

    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)

    writer.name("media")
    nullableMediaUrlsAdapter.toJson(writer, value_.media)

    writer.endObject()
  }
}
