/*
 * Converts a Blog to and from a JSON object with keys posts and meta, handing each value to the
 * adapters Moshi supplies for the list of PostPreview and for BlogMeta. Reading records which keys
 * appeared in a bitmask. When a key is missing, Blog is built through a reflected constructor so
 * the missing field takes its declared default.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BlogJsonAdapter(moshi: Moshi) : JsonAdapter<Blog>() {
  private val options: JsonReader.Options = JsonReader.Options.of("posts", "meta")

  private val nullableListOfPostPreviewAdapter: JsonAdapter<List<PostPreview>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostPreview::class.java),
      emptySet(), "posts")

  private val nullableBlogMetaAdapter: JsonAdapter<Blog.BlogMeta?> =
      moshi.adapter(Blog.BlogMeta::class.java, emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<Blog>? = null

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Blog").append(')')
  }

  override fun fromJson(reader: JsonReader): Blog {
    // Every bit starts set, and a cleared bit marks a key that was read: bit 0 is posts and bit 1
    // is meta, even when the JSON value itself was null.
    var mask0 = -1
    var posts: List<PostPreview>? = null
    var meta: Blog.BlogMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          posts = nullableListOfPostPreviewAdapter.fromJson(reader)
          mask0 = mask0 and 0x0001.inv()
        }
        1 -> {
          meta = nullableBlogMetaAdapter.fromJson(reader)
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
      return Blog(
          posts = posts,
          meta = meta
      )
    }
    // Reached when a key is missing: if only posts is given, the mask is -2 with bit 1 still set,
    // so meta takes its default. The looked-up constructor is cached, and concurrent first calls
    // at worst each look it up and store the same one.
    val localConstructor: Constructor<Blog> = this.constructorRef ?: Blog::class.java.getDeclaredConstructor(List::class.java, Blog.BlogMeta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        posts,
        meta,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Blog?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("posts")
    nullableListOfPostPreviewAdapter.toJson(writer, value_.posts)
    writer.name("meta")
    nullableBlogMetaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
