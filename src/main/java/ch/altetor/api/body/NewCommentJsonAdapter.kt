/*
 * Converts NewComment to and from a JSON object with the keys locale and comment. The serialized
 * comment is a property rather than a constructor parameter, so fromJson first builds the object
 * from locale alone and assigns the parsed comment afterwards. A missing locale key makes that
 * parameter take its default through a reflected defaults constructor. A JSON null comment throws.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

internal class NewCommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewComment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "comment")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locale")

  private val commentAdapter: JsonAdapter<NewComment.Comment> =
      moshi.adapter(NewComment.Comment::class.java, emptySet(), "comment")

  @Volatile
  private var constructorRef: Constructor<NewComment>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("NewComment").append(')')
      }

  override fun fromJson(reader: JsonReader): NewComment {
    var locale: String? = null
    var comment: NewComment.Comment? = null
    // Bit 0 tracks locale. Bits 1 to 6 stand for content through faq, which this adapter never
    // reads, so they stay set and those parameters always take their defaults of null.
    var mask = 0xffffffff.toInt()

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          locale = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          comment = commentAdapter.fromJson(reader)
          if (comment == null) {
            throw DefaultCtorMarker.unexpectedNull("comment", "comment", reader)
          }
        }
        else -> {}
      }
    }
    reader.endObject()

    // 0xfffffffe means locale was present. The plain constructor call already leaves the other six
    // parameters at their defaults.
    var localResult = if (mask == 0xfffffffe.toInt()) {
      NewComment(
        locale = locale
      )
    } else {
      // The parameter list matches NewComment's seven constructor parameters followed by the mask
      // and the marker; the constructor is looked up once and cached in constructorRef.
      val localConstructor: Constructor<NewComment> = constructorRef ?:
          NewComment::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
      }
      val result = localConstructor.newInstance(
          locale,
          null,
          null,
          null,
          null,
          null,
          null,
          mask, // Many defaults, mask is second last
          null // DefaultConstructorMarker
      )
      result
    }.apply {
      // When the comment key is absent, the object keeps the Comment that the constructor built
      // from null arguments, so the result always has a comment object.
      this.comment = comment ?: this.comment
    }
    return localResult
  }

  override fun toJson(writer: JsonWriter, comment: NewComment?) {
    if (comment == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    nullableStringAdapter.toJson(writer, comment.locale)
    writer.name("comment")
    commentAdapter.toJson(writer, comment.comment)
    writer.endObject()
  }
}
