/*
 * Reads and writes UpdateUserPhoneBody as an object with one key, user_extension, which holds a
 * map of string keys to arbitrary values. fromJson builds the body with its no-argument defaults
 * and then swaps in the parsed map. The map's contents therefore come entirely from the JSON, not
 * from the phone and forceResend parameters.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

public class UpdateUserPhoneBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateUserPhoneBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user_extension")

  /**
   * Values are decoded through Moshi's adapter for Any, so numbers come back as Double and nested
   * objects come back as maps.
   */
  private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "userExtension")

  @Volatile
  private var constructorRef: Constructor<UpdateUserPhoneBody>? = null

  override public fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UpdateUserPhoneBody").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateUserPhoneBody {
    var userExtension: Map<String, Any?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> userExtension = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("userExtension", "user_extension", reader)
        else -> { }
      }
    }
    reader.endObject()
    // If user_extension was absent, the default map stays: phone null,
    // force_resend_phone_validation_code false and android_format_phone_validation_code true.
    return UpdateUserPhoneBody().apply {
      @Suppress("UNCHECKED_CAST")
      this.userExtension = userExtension ?: this.userExtension
    }
  }

  public override fun toJson(writer: JsonWriter, updateUserPhoneBody: UpdateUserPhoneBody?): Unit {
    if (updateUserPhoneBody == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_extension")
    mapOfStringNullableAnyAdapter.toJson(writer, updateUserPhoneBody.userExtension)
    writer.endObject()
  }
}
