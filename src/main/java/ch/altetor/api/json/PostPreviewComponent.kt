/*
 * Describes one post preview as a JSON-mapped data class. Its nine properties all default to null,
 * so any key may be missing, and as a Component it reports the POST_PREVIEW layout.
 */
package ch.altetor.api.json

import org.joda.time.DateTime

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
data class PostPreviewComponent(
    @JsonNameAnnotation(name = "id") val id: String? = null,
    @JsonNameAnnotation(name = "title") val title: String? = null,
    @JsonNameAnnotation(name = "lead") val lead: String? = null,
    @JsonNameAnnotation(name = "kind") val kind: Post.Kind? = null,
    @JsonNameAnnotation(name = "kind_localized") val kindLocalized: String? = null,
    @JsonNameAnnotation(name = "thumbnail_url") val thumbnailUrl: String? = null,
    @JsonNameAnnotation(name = "comments_count") val commentsCount: Int? = null,
    @JsonNameAnnotation(name = "published_at") val publishedAt: DateTime? = null,
    @JsonNameAnnotation(name = "redactor") val redactor: Redactor? = null
) : Component() {
    /**
     * This value is fixed for the type and is not a constructor parameter, so the JSON adapter
     * neither reads nor writes it.
     */
    override val layout: LayoutComponent = LayoutComponent.POST_PREVIEW
}
