package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import rn.DefaultCtorMarker

import zs.EmptyAnnotations

/**
 * Both fields are required and non-null, so no mask or default constructor is needed.
 */
class CreateUserDiscountRequestJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateUserDiscountRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.a("code", "locale")

  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptyAnnotations.D, "code")

  /**
   * The capacity 51 is 21 + 29 + 1, the lengths of the appended pieces.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(")
      append("CreateUserDiscountRequestJson")
      append(')')
  }

  override fun fromJson(reader: JsonReader): CreateUserDiscountRequestJson {
    var code: String? = null
    var locale: String? = null
    reader.b()
    while (reader.m()) {
      when (reader.m0(options)) {
        -1 -> {
          reader.r0()
          reader.s0()
        }
        // An explicit JSON null throws here, before the rest of the object is read.
        0 -> code = stringAdapter.fromJson(reader) ?: throw DefaultCtorMarker.m("code", "code", reader)
        1 -> locale = stringAdapter.fromJson(reader) ?: throw DefaultCtorMarker.m("locale", "locale",
            reader)
      }
    }
    reader.h()
    // A name that never appeared throws only after the whole object has been read.
    return CreateUserDiscountRequestJson(
        code = code ?: throw DefaultCtorMarker.g("code", "code", reader),
        locale = locale ?: throw DefaultCtorMarker.g("locale", "locale", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateUserDiscountRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.u("code")
    stringAdapter.toJson(writer, value_.code)
    writer.u("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.k()
  }
}
