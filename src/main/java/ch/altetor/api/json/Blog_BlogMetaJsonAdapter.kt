/*
 * Converts Blog.BlogMeta to and from a JSON object with keys is_last_page and total_count, using
 * Moshi's boxed Boolean and Int adapters so that a JSON null maps to a Kotlin null. It follows the
 * same mask-and-default scheme as the Blog adapter. Writing always emits both keys.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Blog_BlogMetaJsonAdapter(moshi: Moshi) : JsonAdapter<Blog.BlogMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_last_page", "total_count")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLastPage")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCount")

  @Volatile
  private var constructorRef: Constructor<Blog.BlogMeta>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Blog.BlogMeta").append(')')
  }

  override fun fromJson(reader: JsonReader): Blog.BlogMeta {
    var mask0 = -1
    var isLastPage: Boolean? = null
    var totalCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, or -1 for any other key, whose name and value
      // are then skipped.
      when (reader.selectName(options)) {
        0 -> {
          isLastPage = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x0002.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields present: no defaults needed
    if (mask0 == 0xfffffffc.toInt()) {
      return Blog.BlogMeta(
          isLastPage = isLastPage,
          totalCount = totalCount
      )
    }
    // A set bit tells the constructor to use that parameter's default; for example, only
    // is_last_page present leaves the mask at -2, so totalCount defaults to null.
    val localConstructor: Constructor<Blog.BlogMeta> = this.constructorRef ?: Blog.BlogMeta::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        isLastPage,
        totalCount,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Blog.BlogMeta?) {
    // Null is rejected rather than written; callers that need a JSON null must wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_last_page")
    nullableBooleanAdapter.toJson(writer, value_.isLastPage)
    writer.name("total_count")
    nullableIntAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }
}
