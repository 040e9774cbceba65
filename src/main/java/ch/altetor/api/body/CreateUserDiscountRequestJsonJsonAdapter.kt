/*
 * Converts CreateUserDiscountRequestJson to and from a JSON object whose two keys are both
 * required and non-null. fromJson collects the values in any order, skips unknown keys, and builds
 * the object only after the whole object has been read. toJson writes code, then locale.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CreateUserDiscountRequestJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateUserDiscountRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "code")

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(")
      append("CreateUserDiscountRequestJson")
      append(')')
  }

  override fun fromJson(reader: JsonReader): CreateUserDiscountRequestJson {
    var code: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present key with a JSON null value fails immediately with unexpectedNull.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale",
            reader)
      }
    }
    reader.endObject()
    // A key that was never seen is reported with missingProperty only after endObject, so unknown
    // keys and order never matter.
    return CreateUserDiscountRequestJson(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
    )
  }

  /**
   * Passing null throws; wrap the adapter with nullSafe to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: CreateUserDiscountRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
