/*
 * Request body for reporting a comment, holding one required reason string.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
class ReportCommentBody(
    @JsonNameAnnotation(name = "reason") val reason: String
)
