/*
 * Reads and writes PostKind objects with a two-key options table that drives selectName. Each
 * recognized key clears one mask bit, and unknown keys are skipped. When both keys were read, the
 * regular constructor builds the result. Otherwise Kotlin's defaults constructor fills the missing
 * field with its declared default; it is found by reflection once and cached in constructorRef.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostKindJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostKind>() {
  /**
   * The index order here must match the when branches and the bits 0x1 and 0x2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("kind",
      "localized_kind")

  private val nullableKindAdapter: JsonAdapter<Post.Kind?> = moshi.adapter<Post.Kind?>(Post.Kind::class.java,
      emptySet(), "kind")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "localizedKind")

  /**
   * The reflective lookup is cached on first use, and volatile publishes the cached constructor to
   * other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PostKind>? = null

  /**
   * 30 is the exact length of "GeneratedJsonAdapter(" (21) plus "PostKind" (8) plus ")" (1).
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("PostKind").append(')') }

  override fun fromJson(reader: JsonReader): PostKind {
    reader.beginObject()
    var kind: Post.Kind? = null
    var localizedKind: String? = null
    // A bit still set marks a field absent from the JSON, which then takes its default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          kind = nullableKindAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          localizedKind = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared. With only "kind" present, mask0 ends at -2, and the
    // defaults constructor leaves localizedKind at null.
    if (mask0 == -4) {
      return PostKind(
          kind = kind,
          localizedKind = localizedKind
      )
    }
    // The synthetic defaults constructor fills in the fields whose bit is still set.
    val localConstructor: Constructor<PostKind> = this.constructorRef
        ?: PostKind::class.java.getDeclaredConstructor(Post.Kind::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        kind,
        localizedKind,
        mask0,
        null
    )
  }

  /**
   * A null PostKind throws instead of writing JSON null unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: PostKind?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("kind")
    nullableKindAdapter.toJson(writer, value_.kind)
    writer.name("localized_kind")
    nullableStringAdapter.toJson(writer, value_.localizedKind)
    writer.endObject()
  }
}
