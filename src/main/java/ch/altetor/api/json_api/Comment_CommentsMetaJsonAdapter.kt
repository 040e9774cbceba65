/*
 * Reads and writes Comment.CommentsMeta as a JSON object with the keys is_last_page and opinions,
 * passing each value to a Moshi adapter obtained once in the constructor. fromJson collects values
 * into locals while scanning keys in any order. It then builds a default CommentsMeta and
 * overwrites only the fields the JSON supplied, while toJson always writes both keys.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class Comment_CommentsMetaJsonAdapter(moshi: Moshi) : JsonAdapter<Comment.CommentsMeta>() {
  /**
   * selectName returns 0 for is_last_page and 1 for opinions, so this key order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_last_page", "opinions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isLastPage")

  private val nullableListOfOpinionAdapter: JsonAdapter<List<Opinion>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Opinion::class.java), emptySet(), "opinions")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("Comment.CommentsMeta").append(')') }

  override fun fromJson(reader: JsonReader): Comment.CommentsMeta {
    reader.beginObject()
    // Presence is tracked separately because opinions may be null: a JSON null still overwrites
    // the default, while an absent key leaves it.
    var opinionsSet = false
    var isLastPage: Boolean? = null
    var opinions: List<Opinion>? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          isLastPage = booleanAdapter.fromJson(reader)
          if (isLastPage == null) {
            // A JSON null for is_last_page throws here instead of falling back to the default.
            throw Util.unexpectedNull("isLastPage", "is_last_page", reader)
          }
        }
        1 -> {
          opinions = nullableListOfOpinionAdapter.fromJson(reader)
          opinionsSet = true
        }
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not stop
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    val meta = Comment.CommentsMeta()
    // An absent is_last_page keeps whatever the no-argument constructor set.
    meta.isLastPage = isLastPage ?: meta.isLastPage
    if (opinionsSet) {
      meta.opinions = opinions
    }
    return meta
  }

  override fun toJson(writer: JsonWriter, value_: Comment.CommentsMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_last_page")
    booleanAdapter.toJson(writer, value_.isLastPage)
    writer.name("opinions")
    nullableListOfOpinionAdapter.toJson(writer, value_.opinions)
    writer.endObject()
  }
}
