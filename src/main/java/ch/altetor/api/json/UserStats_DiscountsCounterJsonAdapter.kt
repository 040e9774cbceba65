/*
 * Serializes UserStats.DiscountsCounter as a JSON object with one nullable String under
 * unused_discounts_text. Parsing walks the object and skips unknown keys. It uses the primary
 * constructor when the key was present, or a lazily cached defaults constructor when it was not.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import java.lang.reflect.Constructor

class UserStats_DiscountsCounterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStats.DiscountsCounter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("unused_discounts_text")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "unusedDiscountsText")

  @Volatile
  private var constructorRef: Constructor<UserStats.DiscountsCounter>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserStats.DiscountsCounter").append(')') }

  override fun fromJson(reader: JsonReader): UserStats.DiscountsCounter? {
    var result0: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null here sets the property to null and still counts the key as present.
          result0 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared. -1 means the key never appeared, so the mask makes the
    // constructor apply its default for unusedDiscountsText.
    return if (mask0 == -2) {
      UserStats.DiscountsCounter(
          unusedDiscountsText = result0
      )
    } else {
      // getDeclaredConstructor runs only on the first miss; later misses reuse constructorRef.
      val localConstructor: Constructor<UserStats.DiscountsCounter> = this.constructorRef ?:
          UserStats.DiscountsCounter::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          result0,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserStats.DiscountsCounter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("unused_discounts_text")
    nullableStringAdapter.toJson(writer, value_.unusedDiscountsText)
    writer.endObject()
  }
}
