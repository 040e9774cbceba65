/*
 * Describes a body that sends a locale together with a notification whose only field marks it as
 * read; every value is required and non-null.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
class NotificationBody constructor(
    @JsonNameAnnotation(name = "locale")
    val locale: String,
    @JsonNameAnnotation(name = "notification")
    val notification: Notification
) {
  @JsonClassAnnotation(generateAdapter = true)
  class Notification constructor(
      @JsonNameAnnotation(name = "is_read")
      val isRead: Boolean
  )
}
