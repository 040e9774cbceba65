/*
 * Describes an author profile with optional avatar, name, pseudonym and watchword fields. It is
 * Serializable for Java serialization and derives a single display name from the name fields.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

import java.io.Serializable

@JsonClassAnnotation(generateAdapter = true)
data class Redactor(
    @JsonNameAnnotation(name = "avatar_url")
    val avatarUrl: String? = null,
    @JsonNameAnnotation(name = "author")
    val author: String? = null,
    @JsonNameAnnotation(name = "pseudo")
    val pseudo: String? = null,
    @JsonNameAnnotation(name = "watchword")
    val watchword: String? = null,
) : Serializable {
    /**
     * Prefers author, then pseudo, skipping values that are null, empty or whitespace-only. An
     * author of "  " with a pseudo of "Chef" yields "Chef", and if neither is usable the result is
     * an empty string.
     */
    val authorNameOrPseudo: String
        get() = when {
            !author.isNullOrBlank() -> author
            !pseudo.isNullOrBlank() -> pseudo
            else -> ""
        }
}
