/*
 * Holds one post as read from JSON by a Moshi-generated adapter, with nullable fields mapped from
 * snake_case keys. Computed properties give non-null views over them: a comment count that
 * defaults to zero, tags filtered from the categories, and component sections whose first section
 * gains PDF and push components when the post supports them.
 */
package ch.altetor.api.json

import ch.altetor.api.json_api.Category
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class Post(
  @Json(name = "id")
  val id: String? = null,
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "lead")
  val lead: String? = null,
  @Json(name = "kind")
  val kind: Kind? = null,
  @Json(name = "kind_localized")
  val kindLocalized: String? = null,
  @Json(name = "thumbnail_url")
  val thumbnailUrl: String? = null,
  @Json(name = "comments_count")
  var _commentsCount: Int? = null,
  @Json(name = "likes_count")
  val likesCount: Int? = null,
  @Json(name = "published_at")
  val publishedAt: DateTime? = null,
  @Json(name = "pdf_url")
  val pdfUrl: String? = null,
  @Json(name = "pdf_available")
  val pdfAvailable: Boolean? = null,
  @Json(name = "kind_push_topic_id")
  val kindPushTopicId: String? = null,
  @Json(name = "url")
  val url: String? = null,
  @Json(name = "redactor")
  val redactor: Redactor? = null,
  @Json(name = "categories")
  val categories: List<Category>? = null,
  @Json(name = "component_sections")
  val _componentSections: List<SectionComponent>? = null
) : Serializable {
  /**
   * Reads zero when the count is absent. Setting writes through to the raw field, so later reads
   * return the stored value.
   */
  var commentsCount: Int
    get() {
      return _commentsCount ?: 0
    }
    set(value) {
      _commentsCount = value
    }

  /**
   * Recomputed on every read, and a null raw list gives an empty list. Only section 0 is changed.
   * A PDFComponent goes first when pdf_available is true and none is present. A PushComponent then
   * goes right after any PDF, or first if there is none, when a push topic id exists. For example,
   * [A] with both flags set becomes [PDF, Push, A].
   */
  val componentSections: List<SectionComponent>
    get() = _componentSections?.mapIndexed { index, sectionComponent ->
      var section = sectionComponent
      if (pdfAvailable == true && index == 0 && sectionComponent.components.none { it is PDFComponent }) {
        sectionComponent.components.toMutableList()
          .apply { add(0, PDFComponent(pdfUrl, true)) }
          .also { section = section.copy(_components = it) }
      }
      if (kindPushTopicId != null && sectionComponent.components.none { it is PushComponent } && index == 0) {
        section.components.toMutableList()
          .apply {
            val indexOfPdf = indexOfFirst { it is PDFComponent }
            val indexOfPush = if (indexOfPdf >= 0) indexOfPdf + 1 else 0
            add(
              indexOfPush,
              PushComponent(id = id, pushId = kindPushTopicId)
            )
          }
          .also { section = section.copy(_components = it) }
      }
      section
    } ?: emptyList()

  /**
   * A null category list yields an empty list, not null.
   */
  val tags: List<Category> get() = categories?.filter { it.kind == Category.Kind.TAG }.orEmpty()

  /**
   * Sets nightMode on every raw section, so componentSections then derives from these copies.
   */
  fun overrideWithDarkTheme(): Post = copy(_componentSections = _componentSections?.map { it.copy(nightMode = true) })

  enum class Kind {
    // Each constant matches its lowercase wire name.
    @Json(name = "regular")
    REGULAR,
    @Json(name = "trick")
    TRICK,
    @Json(name = "recipe")
    RECIPE,
    @Json(name = "poll")
    POLL,
    @Json(name = "qdefi")
    QDEFI,
  }
}
