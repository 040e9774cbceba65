/*
 * Maps UserStats.BookmarkCounters to a JSON object that holds a single nullable Int under post.
 * Reading clears one mask bit when post appears. An object without post is built through a cached
 * constructor that lets the class default fill post.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import java.lang.reflect.Constructor

class UserStats_BookmarkCountersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStats.BookmarkCounters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "post")

  @Volatile
  private var constructorRef: Constructor<UserStats.BookmarkCounters>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UserStats.BookmarkCounters").append(')') }

  override fun fromJson(reader: JsonReader): UserStats.BookmarkCounters? {
    var result0: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Only post is recognized; any other key, including one that differs only in case, is
      // skipped together with its value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

      }
    }
    reader.endObject()
    // -2 is -1 with bit 0 cleared, so post was seen, even if its value was null. An empty object
    // {} leaves mask0 at -1 and takes the reflective path.
    return if (mask0 == -2) {
      UserStats.BookmarkCounters(
          post = result0
      )
    } else {
      // The constructor is looked up once and then reused. Its parameters are post, the Int mask
      // and the marker.
      val localConstructor: Constructor<UserStats.BookmarkCounters> = this.constructorRef ?:
          UserStats.BookmarkCounters::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          result0,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserStats.BookmarkCounters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("post")
    nullableIntAdapter.toJson(writer, value_.post)
    writer.endObject()
  }
}
