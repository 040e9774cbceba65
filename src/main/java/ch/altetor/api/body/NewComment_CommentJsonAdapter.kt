/*
 * Converts NewComment.Comment to and from a JSON object with six optional, nullable keys: four
 * strings and two booleans. fromJson records in a bit mask which keys appeared. When all six did,
 * it calls the constructor directly; otherwise it calls a reflected defaults constructor so that
 * absent keys take their declared defaults. toJson emits all six keys in the same order, subject
 * to the writer's null handling.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

internal class NewComment_CommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewComment.Comment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content",
      "commentable_type", "commentable_id", "parent_id", "spam", "faq")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "content")

  /**
   * This adapter uses the boxed Boolean type, so a JSON null reads as null instead of failing as a
   * primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "spam")

  @Volatile
  private var constructorRef: Constructor<NewComment.Comment>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NewComment.Comment").append(')')
      }

  override fun fromJson(reader: JsonReader): NewComment.Comment {
    var content: String? = null
    var commentableType: String? = null
    var commentableId: String? = null
    var parentId: String? = null
    var spam: Boolean? = null
    var faq: Boolean? = null
    // Bit n is cleared when option n is read: bit 0 is content, 1 commentable_type, 2
    // commentable_id, 3 parent_id, 4 spam and 5 faq. An explicit JSON null still clears its bit,
    // giving null rather than the default.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          commentableType = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          commentableId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          parentId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          spam = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          faq = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()

    // 0xffffffc0 is -1 with the low six bits cleared, which means every key was present.
    if (mask == 0xffffffc0.toInt()) {
      return NewComment.Comment(
        content = content,
        commentableType = commentableType,
        commentableId = commentableId,
        parentId = parentId,
        spam = spam,
        faq = faq
      )
    }

    // Example: a body with only content and spam leaves the mask at 0xffffffee. Bits 1, 2, 3 and 5
    // are still set, so commentable_type, commentable_id, parent_id and faq take their defaults.
    // The constructor lookup runs once and is cached in constructorRef.
    val localConstructor: Constructor<NewComment.Comment> = constructorRef ?:
        NewComment.Comment::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also {
      constructorRef = it
    }
    val result = localConstructor.newInstance(
        content,
        commentableType,
        commentableId,
        parentId,
        spam,
        faq,
        mask, // Many defaults, mask is second last
        null // DefaultConstructorMarker
    )
    return result
  }

  override fun toJson(writer: JsonWriter, comment: NewComment.Comment?) {
    // A null Comment throws rather than writing JSON null.
    if (comment == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableStringAdapter.toJson(writer, comment.content)
    writer.name("commentable_type")
    nullableStringAdapter.toJson(writer, comment.commentableType)
    writer.name("commentable_id")
    nullableStringAdapter.toJson(writer, comment.commentableId)
    writer.name("parent_id")
    nullableStringAdapter.toJson(writer, comment.parentId)
    writer.name("spam")
    nullableBooleanAdapter.toJson(writer, comment.spam)
    writer.name("faq")
    nullableBooleanAdapter.toJson(writer, comment.faq)
    writer.endObject()
  }
}
