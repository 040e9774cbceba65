/*
 * Holds a post's summary fields as read from JSON, with a comment count that falls back to zero
 * and a check for publication in the current calendar month.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.LocalDate

@JsonClass(generateAdapter = true)
data class PostPreview(
  @Json(name = "id") val id: String? = null,
  @Json(name = "title") val title: String? = null,
  @Json(name = "lead") val lead: String? = null,
  @Json(name = "kind") val kind: Post.Kind? = null,
  @Json(name = "kind_localized") val kindLocalized: String? = null,
  @Json(name = "thumbnail_url") val thumbnailUrl: String? = null,
  @Json(name = "comments_count") val _commentsCount: Int? = null,
  @Json(name = "published_at") val publishedAt: DateTime? = null,
  @Json(name = "redactor") val redactor: Redactor? = null
) {

  /**
   * Absent or null comments_count gives 0. Being a body property, it is left out of equals,
   * hashCode, copy and toString.
   */
  val commentsCount: Int = _commentsCount ?: 0

  /**
   * A null publishedAt gives false. On 15 June in the default time zone, start is 1 June 00:00 and
   * end is 1 July 00:00.
   */
  fun isPresent() = publishedAt?.let {
    val today = DateTime().let { LocalDate(it.millis, it.chronology).toDateTimeAtStartOfDay(it.zone) }

    val start = today.withDayOfMonth(1)
    val end = today.plusMonths(1).withDayOfMonth(1)

    // Only the upper bound is exclusive. A post published exactly at midnight on the 1st counts as
    // present.
    it.millis >= start.millis && it.isBefore(end)
  } ?: false
}
