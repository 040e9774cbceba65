/*
 * Converts DeviceDescription to and from a JSON object with four required string keys, sharing one
 * non-null String adapter for all of them. fromJson accepts keys in any order and discards unknown
 * ones. It rejects a JSON null at once and a missing key after the object ends. toJson always
 * writes the four keys in declaration order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeviceDescriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeviceDescription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "model", "system_name",
      "system_version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS,
      "identifier")

  /**
   * 39 is the exact output length: a 21-character prefix, a 17-character name and 1 bracket.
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
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The error names both the Kotlin property and the JSON key, which differ for system_name
        // and system_version.
        0 -> identifier = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("identifier", "identifier", reader)
        1 -> model = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
        2 -> systemName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemName",
            "system_name", reader)
        3 -> systemVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemVersion",
            "system_version", reader)
      }
    }
    reader.endObject()
    // Each null here means the key never appeared, because a JSON null would already have thrown
    // inside the loop.
    return DeviceDescription(
        identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        model = model ?: throw Util.missingProperty("model", "model", reader),
        systemName = systemName ?: throw Util.missingProperty("systemName", "system_name", reader),
        systemVersion = systemVersion ?: throw Util.missingProperty("systemVersion", "system_version",
            reader)
    )
  }

  /**
   * Rejects a null value; the writer receives nothing for it.
   */
  override fun toJson(writer: JsonWriter, value_: DeviceDescription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("model")
    stringAdapter.toJson(writer, value_.model)
    writer.name("system_name")
    stringAdapter.toJson(writer, value_.systemName)
    writer.name("system_version")
    stringAdapter.toJson(writer, value_.systemVersion)
    writer.endObject()
  }
}
