/*
 * Holds one optional grouping flag, read from "is_grouped" and null by default.
 */
package ch.altetor.api.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class NotificationsConfig(
  @Json(name = "is_grouped")
  public val isGrouped: Boolean? = null,
)
