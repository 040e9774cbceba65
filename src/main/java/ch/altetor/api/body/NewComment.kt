/*
 * Describes the body for creating a comment: a locale plus a nested comment object whose fields
 * all default to null. Only locale and comment are serialized properties of the outer class; the
 * other constructor parameters serve only to build the initial Comment.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation

@JsonClassAnnotation(generateAdapter = true)
class NewComment constructor(
    @JsonNameAnnotation(name = "locale")
    val locale: String? = null,
    content: String? = null,
    commentableType: String? = null,
    commentableId: String? = null,
    parentId: String? = null,
    spam: Boolean? = null,
    faq: Boolean? = null
) {
  /**
   * This property is mutable so a reader can replace it after construction. When the object is
   * built directly, it wraps the six constructor arguments.
   */
  @JsonNameAnnotation(name = "comment")
  var comment: Comment = Comment(
      content = content,
      commentableType = commentableType,
      commentableId = commentableId,
      parentId = parentId,
      spam = spam,
      faq = faq
  )

  @JsonClassAnnotation(generateAdapter = true)
  class Comment constructor(
      @JsonNameAnnotation(name = "content")
      val content: String? = null,
      @JsonNameAnnotation(name = "commentable_type")
      val commentableType: String? = null,
      @JsonNameAnnotation(name = "commentable_id")
      val commentableId: String? = null,
      @JsonNameAnnotation(name = "parent_id")
      val parentId: String? = null,
      @JsonNameAnnotation(name = "spam")
      val spam: Boolean? = null,
      @JsonNameAnnotation(name = "faq")
      val faq: Boolean? = null
  )
}
