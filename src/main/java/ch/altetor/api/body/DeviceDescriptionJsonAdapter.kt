package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import rn.DefaultCtorMarker

import zs.EmptyAnnotations

/**
 * All four fields are required non-null strings, and one string adapter serves them all.
 */
class DeviceDescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceDescription>() {
  /**
   * Branch numbers in fromJson follow this order. system_name and system_version differ from their
   * property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.a("identifier", "model", "system_name",
      "system_version")

  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, EmptyAnnotations.D,
      "identifier")

  /**
   * The capacity 39 is 21 + 17 + 1, the lengths of the appended pieces.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(")
      append("DeviceDescription")
      append(')')
  }

  override fun fromJson(reader: JsonReader): DeviceDescription {
    var identifier: String? = null
    var model: String? = null
    var systemName: String? = null
    var systemVersion: String? = null
    reader.b()
    while (reader.m()) {
      when (reader.m0(options)) {
        -1 -> {
          reader.r0()
          reader.s0()
        }
        0 -> identifier = stringAdapter.fromJson(reader)
            ?: throw DefaultCtorMarker.m("identifier", "identifier", reader)
        1 -> model = stringAdapter.fromJson(reader) ?: throw DefaultCtorMarker.m("model", "model", reader)
        // The error calls pass the property name first and the JSON name second.
        2 -> systemName = stringAdapter.fromJson(reader) ?: throw DefaultCtorMarker.m("systemName",
            "system_name", reader)
        3 -> systemVersion = stringAdapter.fromJson(reader) ?: throw DefaultCtorMarker.m("systemVersion",
            "system_version", reader)
      }
    }
    reader.h()
    // If any of the four names is missing from the input, this throws once the object has been
    // fully read.
    return DeviceDescription(
        identifier = identifier ?: throw DefaultCtorMarker.g("identifier", "identifier", reader),
        model = model ?: throw DefaultCtorMarker.g("model", "model", reader),
        systemName = systemName ?: throw DefaultCtorMarker.g("systemName", "system_name", reader),
        systemVersion = systemVersion ?: throw DefaultCtorMarker.g("systemVersion", "system_version",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DeviceDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.u("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.u("model")
    stringAdapter.toJson(writer, value_.model)
    writer.u("system_name")
    stringAdapter.toJson(writer, value_.systemName)
    writer.u("system_version")
    stringAdapter.toJson(writer, value_.systemVersion)
    writer.k()
  }
}
