/*
 * Converts NotificationData to and from a JSON object with Moshi. Reading walks the object's
 * names, matches each one by position against a fixed name table, and keeps the latest value seen
 * for each field before building the data class at the end. The six string fields may be absent or
 * null, but notificationId must be present and non-null. Writing emits all seven names in a fixed
 * order and needs a non-null value.
 */
package com.altetor.qoqa.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NotificationDataJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationData>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title", 
      "content", 
      "actionUrl", 
      "pushableId", 
      "pushableType", 
      "notificationId", 
      "imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
      emptySet(), "title")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "notificationId")

  /**
   * The capacity 38 is the exact length of GeneratedJsonAdapter(NotificationData): 21 + 16 + 1
   * characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationData").append(')') }

  override fun fromJson(reader: JsonReader): NotificationData {
    var title: String? = null
    var content: String? = null
    var actionUrl: String? = null
    var pushableId: String? = null
    var pushableType: String? = null
    var notificationId: Int? = null
    var imageUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> content = nullableStringAdapter.fromJson(reader)
        2 -> actionUrl = nullableStringAdapter.fromJson(reader)
        3 -> pushableId = nullableStringAdapter.fromJson(reader)
        4 -> pushableType = nullableStringAdapter.fromJson(reader)
        // An explicit null for notificationId throws here, while a missing key is caught later,
        // when the object is built.
        5 -> notificationId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationId",
            "notificationId", reader)
        6 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the last value wins, and string fields never seen stay null: for
    // example, {"notificationId":3} gives id 3 with all strings null.
    return NotificationData(
        title = title,
        content = content,
        actionUrl = actionUrl,
        pushableId = pushableId,
        pushableType = pushableType,
        notificationId = notificationId ?: throw Util.missingProperty("notificationId", "notificationId",
            reader),
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, value_.content)
    writer.name("actionUrl")
    nullableStringAdapter.toJson(writer, value_.actionUrl)
    writer.name("pushableId")
    nullableStringAdapter.toJson(writer, value_.pushableId)
    writer.name("pushableType")
    nullableStringAdapter.toJson(writer, value_.pushableType)
    writer.name("notificationId")
    intAdapter.toJson(writer, value_.notificationId)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
