/*
 * Maps a JSON:API "post" resource. Its attributes are nullable fields named through Moshi
 * annotations. Its relationships are held as HasOne/HasMany links, which resolve only against the
 * resource's document. The categories, slider and redactor accessors return null until a document
 * is attached. setRedactor links a user, creates a document if none exists, and adds that user as
 * an include so the redactor getter can find it.
 */
package ch.altetor.api.json_api

import ch.altetor.api.json.Post

import moe.banana.jsonapi2.HasMany
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.h_2

import org.joda.time.DateTime

import com.squareup.moshi.Json as JsonNameAnnotation

@JsonApi(type = "post")
data class PostLegacy(
        @JsonNameAnnotation(name = "title")
        val title: String? = null,

        @JsonNameAnnotation(name = "lead")
        val lead: String? = null,

        @JsonNameAnnotation(name = "kind")
        val kind: Post.Kind? = null,

        @JsonNameAnnotation(name = "kind_localized")
        val kindLocalized: String? = null,

        @JsonNameAnnotation(name = "thumbnail_url")
        val thumbnailUrl: String? = null,

        @JsonNameAnnotation(name = "comments_count")
        private var _commentsCount: Int? = null,

        @JsonNameAnnotation(name = "likes_count")
        val likesCount: Int? = null,

        @JsonNameAnnotation(name = "published_at")
        val publishedAt: DateTime? = null,

        @JsonNameAnnotation(name = "pdf_url")
        val pdfUrl: String? = null,

        @JsonNameAnnotation(name = "pdf_available")
        val pdfAvailable: Boolean? = null,

        @JsonNameAnnotation(name = "kind_push_topic_id")
        val kindPushTopicId: String? = null,

        @JsonNameAnnotation(name = "url")
        val url: String? = null,

        @JsonNameAnnotation(name = "redactor")
        var _redactor: HasOne<User>? = null,

        @JsonNameAnnotation(name = "component_slider")
        var _componentSlider: HasOne<ComponentSlider>? = null,

        @JsonNameAnnotation(name = "categories")
        var _categories: HasMany<Category>? = null,

        @JsonNameAnnotation(name = "component_sections")
        private var _componentSections: HasMany<ComponentSection>? = null,

        @JsonNameAnnotation(name = "opinions")
        val opinions: HasMany<Opinion>? = null
) : Resource() {
    // Reads fall back to 0 when the count was absent from JSON, so callers never see null; writes
    // go to the serialized field.
    var commentsCount: Int
        get() = _commentsCount ?: 0
        set(value) {
            _commentsCount = value
        }

    // Resolves the linked categories through the document; null when either the document or the
    // relationship is missing.
    val categories: List<Category>?
        get() = document?.let { document -> _categories?.get(document) }

    // Looks up the slider's linkage in the document; the cast throws if the resource found there
    // is of another type.
    val componentSlider: ComponentSlider?
        get() = document?.let { document ->
            _componentSlider?.let { componentSlider -> (document.find(componentSlider.linkage)) as ComponentSlider? }
        }

    val redactor: User?
        get() = document?.let { document ->
            _redactor?.let { user -> document.find(user.linkage) as User? }
        }

    fun setRedactor(redactor: User) {
        _redactor = HasOne(redactor)

        if (document == null) {
            document = h_2<Resource>()
        }

        // Without this include, the redactor getter would still return null, because it resolves
        // the linkage only through the document.
        document?.addInclude(redactor)
    }
}
