/*
 * Converts ComponentHighlight.Item to and from a JSON object with the keys title, text and
 * pictogram_url, all read and written through one shared nullable String adapter. fromJson notes
 * each key it meets in a bit mask. If every key appeared, it calls the constructor directly;
 * otherwise it calls the defaults constructor, found by reflection and cached. toJson always
 * writes all three keys, nulls included.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ComponentHighlight_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<ComponentHighlight.Item>() {
  /**
   * Option indices 0, 1 and 2 line up with the mask bits 1, 2 and 4 cleared in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "pictogram_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<ComponentHighlight.Item>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ComponentHighlight.Item").append(')') }

  override fun fromJson(reader: JsonReader): ComponentHighlight.Item {
    // A bit is cleared for each property read; -8 means all of them were present
    var mask = -1
    reader.beginObject()
    var title: String? = null
    var text: String? = null
    var pictogramUrl: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          pictogramUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
      }
    }

    reader.endObject()
    // With all three keys, -1 loses bits 1, 2 and 4 to give -8; a missing pictogram_url leaves -4
    // and forces the reflective path.
    if (mask == -8) {
      return ComponentHighlight.Item(
              title = title,
              text = text,
              pictogramUrl = pictogramUrl
      )
    } else {
      // The parameter types must be three Strings, the Int mask and the marker type in that order,
      // matching the class's three properties.
      val localConstructor: Constructor<ComponentHighlight.Item> = constructorRef
          ?: ComponentHighlight.Item::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { constructorRef = it }

      // Set bits for unread keys make the constructor use each property's default, which is null
      // for all three.
      return localConstructor.newInstance(title, text, pictogramUrl, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: ComponentHighlight.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("pictogram_url")
    nullableStringAdapter.toJson(writer, value_.pictogramUrl)
    writer.endObject()
  }
}
