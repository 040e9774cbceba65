package ch.altetor.api.body

import annotations.JsonClassAnnotation
import annotations.JsonNameAnnotation

/**
 * reason is required; an absent or null reason fails parsing.
 */
@JsonClassAnnotation(generateAdapter = true)
class ReportCommentBody(
    @JsonNameAnnotation(name = "reason") val reason: String
)
