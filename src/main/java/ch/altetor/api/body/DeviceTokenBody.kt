package ch.altetor.api.body

import pn.JsonClassAnnotation
import pn.JsonNameAnnotation

/**
 * deviceToken is optional and defaults to null when it is not supplied.
 */
@JsonClassAnnotation(generateAdapter = true)
data class DeviceTokenBody(
  @JsonNameAnnotation(name = "device_token") var deviceToken: DeviceToken? = null
)
