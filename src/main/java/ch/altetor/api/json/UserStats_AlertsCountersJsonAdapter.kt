/*
 * Converts UserStats.AlertsCounters to and from a JSON object with newsletter_registrations and
 * user_push_notifications. Both keys are read and written as nullable Ints through one shared
 * adapter. fromJson tracks the keys it sees in a two-bit mask. When either key is absent, it falls
 * back to a cached reflective constructor that applies Kotlin defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import java.lang.reflect.Constructor

class UserStats_AlertsCountersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStats.AlertsCounters>() {
  /**
   * Index 0 feeds newsletterRegistrations and index 1 feeds userPushNotifications, matching the
   * when branches and mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("newsletter_registrations", "user_push_notifications")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "newsletterRegistrations")

  @Volatile
  private var constructorRef: Constructor<UserStats.AlertsCounters>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("UserStats.AlertsCounters").append(')') }

  override fun fromJson(reader: JsonReader): UserStats.AlertsCounters? {
    var result0: Int? = null
    var result1: Int? = null
    var mask0 = -1
    reader.beginObject()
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
    // -4 means both bits were cleared. If only newsletter_registrations arrived, mask0 is -2 and
    // bit 1 stays set, so the constructor supplies the default for userPushNotifications.
    return if (mask0 == -4) {
      UserStats.AlertsCounters(
          newsletterRegistrations = result0,
          userPushNotifications = result1
      )
    } else {
      // The cached constructor takes both Ints, then the mask, then a marker argument that is
      // passed as null.
      val localConstructor: Constructor<UserStats.AlertsCounters> = this.constructorRef ?:
          UserStats.AlertsCounters::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          result0,
          result1,
          mask0,
          null
      )
    }
  }

  /**
   * A null argument throws. Both keys are named even when their values are null.
   */
  override fun toJson(writer: JsonWriter, value_: UserStats.AlertsCounters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("newsletter_registrations")
    nullableIntAdapter.toJson(writer, value_.newsletterRegistrations)
    writer.name("user_push_notifications")
    nullableIntAdapter.toJson(writer, value_.userPushNotifications)
    writer.endObject()
  }
}
