/*
 * Converts between JSON objects and Cashback.Information, whose title and description share one
 * nullable String adapter. fromJson reads keys in any order, skips unknown ones and clears one
 * mask bit per known key. The mask then decides between the normal constructor and a cached
 * reflective one that applies declared defaults to keys the payload lacked.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

public class Cashback_InformationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Cashback.Information>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  @Volatile
  private var constructorRef: Constructor<Cashback.Information>? = null

  /**
   * Capacity 42 covers the 21-character prefix, the 20-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Cashback.Information").append(')')
  }

  override fun fromJson(reader: JsonReader): Cashback.Information {
    var title: String? = null
    var description: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated title key overwrites the earlier value; its bit is already cleared, so the
        // repetition does not change the constructor choice.
        0 -> {
          // title
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing both bits 0x1 and 0x2 gives 0xfffffffc; an empty object leaves the mask at -1, so
    // both properties take their defaults through the reflective call.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Cashback.Information(
          title = title,
          description = description
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor =
            Cashback.Information::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
        title,
        description,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Cashback.Information?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
