/*
 * Wraps an optional DeviceToken under the JSON key device_token, null by default.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class DeviceTokenBody(
  @JsonNameAnnotation(name = "device_token") var deviceToken: DeviceToken? = null
)
