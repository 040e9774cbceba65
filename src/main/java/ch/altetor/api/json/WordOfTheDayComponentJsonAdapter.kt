/*
 * Converts WordOfTheDayComponent to and from a JSON object with the keys title, text and expert.
 * Both strings go through one nullable String adapter, and the nested object goes through the
 * Expert adapter. fromJson records in a bitmask which keys were present. It calls the direct
 * constructor when all three appeared; otherwise it uses the reflective defaults constructor
 * cached in constructorRef. The layout property is never read or written.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtils
import java.lang.reflect.Constructor

public class WordOfTheDayComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WordOfTheDayComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "expert")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableExpertAdapter: JsonAdapter<WordOfTheDayComponent.Expert?> =
      moshi.adapter(WordOfTheDayComponent.Expert::class.java, emptySet(), "expert")

  @Volatile
  private var constructorRef: Constructor<WordOfTheDayComponent>? = null

  /**
   * 43 is the length of GeneratedJsonAdapter(WordOfTheDayComponent): 21 for the prefix, 21 for the
   * name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WordOfTheDayComponent").append(')') }

  override fun fromJson(reader: JsonReader): WordOfTheDayComponent {
    // Bits 0, 1 and 2 stand for title, text and expert; each is cleared when its key appears, even
    // if the value is null.
    var mask0 = -1
    reader.beginObject()

    var title: String? = null
    var text: String? = null
    var expert: WordOfTheDayComponent.Expert? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          expert = nullableExpertAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()

    // All fields were present: call the primary constructor directly.
    if (mask0 == -8) {
      // -8 is the bitwise inverse of 7, meaning all three bits were cleared.
      return WordOfTheDayComponent(
          title = title,
          text = text,
          expert = expert
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor, looked up once.
      val localConstructor: Constructor<WordOfTheDayComponent> = this.constructorRef
          ?: WordOfTheDayComponent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, WordOfTheDayComponent.Expert::class.java, Int::class.javaPrimitiveType,
          AdapterUtils.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Every default in the declared class is null, so a missing key and an explicit null give
      // the same result. For example, a body with only title gives mask0 = -2, and text and expert
      // become null.
      return localConstructor.newInstance(title, text, expert, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: WordOfTheDayComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("expert")
    nullableExpertAdapter.toJson(writer, value_.expert)
    writer.endObject()
  }
}
