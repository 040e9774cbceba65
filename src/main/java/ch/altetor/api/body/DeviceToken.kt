/*
 * Mutable token holder; platform defaults to "android", while token and unlinkUser default to null
 * and may be left unset.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class DeviceToken(
  @JsonNameAnnotation(name = "token") var token: String? = null,
  @JsonNameAnnotation(name = "platform") val platform: String = "android",
  @JsonNameAnnotation(name = "unlink_user") var unlinkUser: Boolean? = null
)
