/*
 * Holds two required non-null strings, read from and written to JSON under the keys code and
 * locale.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
class CreateUserDiscountRequestJson(
  @JsonNameAnnotation(name = "code") val code: String,
  @JsonNameAnnotation(name = "locale") val locale: String
)
