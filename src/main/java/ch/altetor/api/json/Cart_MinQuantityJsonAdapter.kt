/*
 * Converts between JSON objects and Cart.MinQuantity, whose single messages property is required:
 * fromJson rejects both an explicit null and a missing key, and both directions delegate the
 * nested value to the Message adapter obtained from Moshi.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class Cart_MinQuantityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Cart.MinQuantity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  private val messageAdapter: JsonAdapter<Cart.MinQuantity.Message> =
      moshi.adapter(Cart.MinQuantity.Message::class.java, emptySet(), "messages")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("Cart.MinQuantity").append(')')
  }

  override fun fromJson(reader: JsonReader): Cart.MinQuantity {
    var messages: Cart.MinQuantity.Message? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // messages
          messages = messageAdapter.fromJson(reader)
          // An explicit JSON null fails here with unexpectedNull while the object is still being
          // read, whereas an absent key is reported only after endObject.
          if (messages == null) {
            throw Util.unexpectedNull("messages", "messages", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Once the single property is known to be non-null, the plain constructor is called directly,
    // so this adapter needs no mask and no reflective path.
    if (messages == null) {
      throw Util.missingProperty("messages", "messages", reader)
    } else {
      return Cart.MinQuantity(
        messages = messages
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Cart.MinQuantity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    messageAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }
}
