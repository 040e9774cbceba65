/*
 * Reads and writes Conversations.Meta, whose single optional key is_last_page maps to isLastPage.
 * fromJson records in bit 0 of mask0 whether the key appeared and, when it did not, calls the
 * cached defaults constructor with that mask so the field takes its declared default.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class Conversations_MetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Conversations.Meta>() {
  @Volatile
  private var constructorRef: Constructor<Conversations.Meta>? = null

  /**
   * Index 0 is the only match selectName can return here; every other name gives -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "is_last_page")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLastPage")

  /**
   * Capacity 40 is the exact length of GeneratedJsonAdapter(Conversations.Meta): 21 + 18 + 1
   * characters.
   */
  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("Conversations.Meta").append(')')
  }

  override fun fromJson(reader: JsonReader): Conversations.Meta {
    var isLastPage: Boolean? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
	      0 -> {
		      isLastPage = nullableBooleanAdapter.fromJson(reader)
		      mask0 = mask0 and (0x1 as Int).inv()
	      }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"is_last_page": true} clears bit 0, giving 0xfffffffe and the direct call; {}
    // leaves mask0 at -1 and goes reflective.
    if (mask0 == (0xfffffffe).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Conversations.Meta(
	      isLastPage = isLastPage,
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<Conversations.Meta> =
          this.constructorRef ?:
          Conversations.Meta::class.java.getDeclaredConstructor(
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
							DefaultConstructorMarker::class.java)
              .also { this.constructorRef = it }
			// mask0 is -1 here, so the set bit 0 tells the constructor to use the default for
			// isLastPage.
			return localConstructor.newInstance(
					isLastPage,
          mask0,
					/* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: Conversations.Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_last_page")
    nullableBooleanAdapter.toJson(writer, value_.isLastPage)
    writer.endObject()
  }
}
