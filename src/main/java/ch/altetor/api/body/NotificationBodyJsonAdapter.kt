/*
 * Converts NotificationBody to and from a JSON object with the keys locale and notification,
 * delegating the nested object to the NotificationBody.Notification adapter. Both properties are
 * required and non-null. A JSON null throws unexpectedNull as soon as its key is read, and a key
 * still unset when the object ends throws missingProperty. With no optional properties there is no
 * mask or defaults constructor, so the result comes from a single direct constructor call.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as DefaultCtorMarker

internal class NotificationBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NotificationBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "notification")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  private val notificationAdapter: JsonAdapter<NotificationBody.Notification> =
      moshi.adapter(NotificationBody.Notification::class.java, emptySet(), "notification")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("NotificationBody").append(')')
      }

  override fun fromJson(reader: JsonReader): NotificationBody {
    var locale: String? = null
    var notification: NotificationBody.Notification? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Branch indexes follow options: 0 is locale and 1 is notification. Unknown keys are skipped
      // whole, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          locale = stringAdapter.fromJson(reader)
          if (locale == null) {
            throw DefaultCtorMarker.unexpectedNull("locale", "locale", reader)
          }
        }
        1 -> {
          notification = notificationAdapter.fromJson(reader)
          if (notification == null) {
            throw DefaultCtorMarker.unexpectedNull("notification", "notification", reader)
          }
        }
        else -> {}
      }
    }
    reader.endObject()

    val result = NotificationBody(
        locale = locale ?: throw DefaultCtorMarker.missingProperty("locale", "locale", reader),
        notification = notification ?: throw DefaultCtorMarker.missingProperty("notification", "notification",
            reader)
      )
    return result
  }

  override fun toJson(writer: JsonWriter, body: NotificationBody?) {
    // A null body throws instead of producing JSON null.
    if (body == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, body.locale)
    writer.name("notification")
    notificationAdapter.toJson(writer, body.notification)
    writer.endObject()
  }
}
