/*
 * Request body for password recovery, carrying a locale and a login under keys of the same name.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
class RecoverPasswordBody(
    @JsonNameAnnotation(name = "locale") val locale: String,
    @JsonNameAnnotation(name = "login") val login: String
)
