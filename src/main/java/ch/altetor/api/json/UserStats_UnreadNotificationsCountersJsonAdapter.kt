/*
 * Converts UserStats.UnreadNotificationsCounters to and from JSON with two nullable Int keys,
 * comment_mention and comment_reply, which share one Int adapter. Reading records each present key
 * by clearing its mask bit. It then either calls the primary constructor or passes the mask to a
 * cached reflective constructor, so absent counters receive their Kotlin defaults. Writing emits
 * comment_mention first, then comment_reply.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import java.lang.reflect.Constructor

class UserStats_UnreadNotificationsCountersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStats.UnreadNotificationsCounters>() {
  /**
   * comment_mention is index 0 and clears bit 0; comment_reply is index 1 and clears bit 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comment_mention", "comment_reply")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "commentMention")

  @Volatile
  private var constructorRef: Constructor<UserStats.UnreadNotificationsCounters>? = null

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("UserStats.UnreadNotificationsCounters")
      .append(')') }

  override fun fromJson(reader: JsonReader): UserStats.UnreadNotificationsCounters? {
    var result0: Int? = null
    var result1: Int? = null
    var mask0 = -1
    reader.beginObject()
    // Keys can arrive in any order, because each branch assigns only its own result and bit.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          result1 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

      }
    }
    reader.endObject()
    // Example: {"comment_reply": 3} leaves bit 0 set, so mask0 is -3 (-1 with only 2 cleared).
    // commentMention then gets its default through the reflective constructor.
    return if (mask0 == -4) {
      UserStats.UnreadNotificationsCounters(
          commentMention = result0,
          commentReply = result1
      )
    } else {
      val localConstructor: Constructor<UserStats.UnreadNotificationsCounters> =
          this.constructorRef ?:
          UserStats.UnreadNotificationsCounters::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // result0 is null at the commentMention position when that key was absent, but the set bit
      // makes the constructor use the default instead.
      localConstructor.newInstance(
          result0,
          result1,
          mask0,
          null
      )
    }
  }

  /**
   * Only non-null values are accepted; a null UnreadNotificationsCounters needs the nullSafe
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: UserStats.UnreadNotificationsCounters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comment_mention")
    nullableIntAdapter.toJson(writer, value_.commentMention)
    writer.name("comment_reply")
    nullableIntAdapter.toJson(writer, value_.commentReply)
    writer.endObject()
  }
}
