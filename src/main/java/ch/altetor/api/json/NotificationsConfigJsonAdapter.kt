/*
 * Converts a notifications config object to and from JSON, using a nullable Boolean adapter for
 * the single is_grouped key. fromJson records in bit 0 of a mask whether that key appeared. That
 * mask decides between the direct constructor and a cached reflective one that lets isGrouped take
 * its default.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NotificationsConfigJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationsConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_grouped")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = 
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGrouped")

  /**
   * Set the first time is_grouped is absent and reused afterwards; concurrent first calls may each
   * store it, and both store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationsConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NotificationsConfig)"

  override fun fromJson(reader: JsonReader): NotificationsConfig {
    var isGrouped: Boolean? = null
    // Starts with all bits set; bit 0 is cleared when is_grouped is read, even if its value is
    // JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isGrouped = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"is_grouped":true} gives 0xfffffffe and builds directly; {} leaves -1, so the
    // reflective constructor sees bit 0 set and uses the default. Unknown keys never change the
    // mask.
    return if (mask0 == 0xfffffffe.toInt()) {
      NotificationsConfig(
          isGrouped = isGrouped
      )
    } else {
      val localConstructor: Constructor<NotificationsConfig> = this.constructorRef ?:
          NotificationsConfig::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
          this@NotificationsConfigJsonAdapter.constructorRef = this }
      localConstructor.newInstance(
          isGrouped,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes is_grouped; a null value is kept or dropped according to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationsConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_grouped")
    nullableBooleanAdapter.toJson(writer, value_.isGrouped)
    writer.endObject()
  }
}
