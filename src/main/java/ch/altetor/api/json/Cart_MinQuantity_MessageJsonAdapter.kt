/*
 * Converts between JSON objects and Cart.MinQuantity.Message, whose two nullable string properties
 * are read and written through one shared String adapter. fromJson records in a bitmask which of
 * warning and cta appeared and uses the normal constructor only when both did. Otherwise it calls
 * a cached reflective constructor, so absent properties get their declared defaults rather than
 * null.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

public class Cart_MinQuantity_MessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Cart.MinQuantity.Message>() {
  private val options: JsonReader.Options = JsonReader.Options.of("warning", "cta")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "warning")

  @Volatile
  private var constructorRef: Constructor<Cart.MinQuantity.Message>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Cart.MinQuantity.Message").append(')')
  }

  override fun fromJson(reader: JsonReader): Cart.MinQuantity.Message {
    var warning: String? = null
    var cta: String? = null
    // Bit 0x1 tracks warning and 0x2 tracks cta; a read clears the bit even when the JSON value is
    // null, so an explicit null and an absent key stay distinct.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // warning
          warning = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // cta
          cta = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc means both bits were cleared; with only warning present the mask is 0xfffffffe,
    // and the reflective call passes that mask so cta takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Cart.MinQuantity.Message(
          warning = warning,
          cta = cta
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      // The constructor found here is kept in the volatile field, so each later call that needs
      // defaults skips the reflection lookup.
      if (localConstructor == null) {
        localConstructor =
            Cart.MinQuantity.Message::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
        warning,
        cta,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Cart.MinQuantity.Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("warning")
    nullableStringAdapter.toJson(writer, value_.warning)
    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)
    writer.endObject()
  }
}
