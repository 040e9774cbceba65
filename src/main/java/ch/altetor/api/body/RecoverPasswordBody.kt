package ch.altetor.api.body

import annotations.JsonClassAnnotation
import annotations.JsonNameAnnotation

/**
 * Both fields are required; parsing fails if either is missing or null.
 */
@JsonClassAnnotation(generateAdapter = true)
class RecoverPasswordBody(
    @JsonNameAnnotation(name = "locale") val locale: String,
    @JsonNameAnnotation(name = "login") val login: String
)
