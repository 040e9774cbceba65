/*
 * Converts between JSON objects and Cashback, reading cta and description through one String
 * adapter and the nested information object through an Information adapter obtained from Moshi.
 * fromJson tracks in a bitmask which of the three keys appeared. It calls the normal constructor
 * when all three did, and otherwise a cached reflective constructor that applies the declared
 * defaults to the rest. toJson emits all three keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

import java.lang.reflect.Constructor

public class CashbackJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Cashback>() {
  /**
   * Positions 0, 1 and 2 here are the values selectName returns, and they must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cta", "description",
      "information")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cta")

  private val nullableInformationAdapter: JsonAdapter<Cashback.Information?> =
      moshi.adapter(Cashback.Information::class.java, emptySet(), "information")

  @Volatile
  private var constructorRef: Constructor<Cashback>? = null

  /**
   * Capacity 30 covers the 21-character prefix, the 8-character type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Cashback").append(')')
  }

  override fun fromJson(reader: JsonReader): Cashback {
    var cta: String? = null
    var description: String? = null
    var information: Cashback.Information? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // cta
          cta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // description
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // information
          information = nullableInformationAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0x1, 0x2 and 0x4 were all cleared; a payload with only cta leaves
    // 0xfffffffe and routes through the reflective constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Cashback(
          cta = cta,
          description = description,
          information = information
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = Cashback::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Cashback.Information::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      // The bits still set in mask0 tell the synthetic constructor which arguments to ignore in
      // favor of defaults, and the final null fills its marker parameter.
      return localConstructor.newInstance(
        cta,
        description,
        information,
        mask0,
        null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Cashback?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("information")
    nullableInformationAdapter.toJson(writer, value_.information)
    writer.endObject()
  }
}
