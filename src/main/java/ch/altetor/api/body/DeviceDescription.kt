/*
 * Immutable value of four required strings. systemName and systemVersion map to the snake_case
 * keys system_name and system_version.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class DeviceDescription(
  @JsonNameAnnotation(name = "identifier") val identifier: String,
  @JsonNameAnnotation(name = "model") val model: String,
  @JsonNameAnnotation(name = "system_name") val systemName: String,
  @JsonNameAnnotation(name = "system_version") val systemVersion: String
)
