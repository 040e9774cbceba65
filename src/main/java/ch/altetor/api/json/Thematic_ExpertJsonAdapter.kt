/*
 * Converts Thematic.Expert to and from a JSON object keyed "name" and "image_url", and both values
 * go through one nullable String adapter taken from Moshi. fromJson matches keys against the
 * options table and tracks in a bit mask which properties appeared. When a key is missing, it
 * builds the object through a defaults constructor found by reflection and cached in
 * constructorRef. toJson writes both keys in options order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Thematic_ExpertJsonAdapter(moshi: Moshi) : JsonAdapter<Thematic.Expert>() {

  /**
   * The index of each name here is what selectName returns, so it must match the when branches
   * below: 0 is name, 1 is image_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "image_url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Thematic.Expert>? = null

  /**
   * 37 is the exact result length: 21 for the prefix, 15 for the type name and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("Thematic.Expert").append(')')
  }

  override fun fromJson(reader: JsonReader): Thematic.Expert {
    var name: String? = null
    var imageUrl: String? = null
    // A cleared bit marks a property read from JSON; set bits fall back to the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 1 and 2 cleared, meaning both keys were present. If only "name"
    // came, the mask is 0xfffffffe, and the reflective path lets imageUrl take its declared
    // default. A JSON null still clears its bit, so it is passed as null rather than defaulted.
    return if (mask0 == 0xfffffffc.toInt()) {
      Thematic.Expert(
        name = name,
        imageUrl = imageUrl
      )
    } else {
      val localConstructor: Constructor<Thematic.Expert> = this.constructorRef ?:
          Thematic.Expert::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      localConstructor.newInstance(
          name,
          imageUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Thematic.Expert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
