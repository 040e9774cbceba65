/*
 * Reads and writes UserStats objects as JSON with Moshi, mapping nine snake_case keys to the
 * constructor parameters. Each field is handled by a nested adapter fetched from the Moshi
 * instance once, at construction, so the nested counter types go through their own adapters. While
 * reading, a bit mask records which keys appeared. When all nine appeared, the primary constructor
 * is called. Otherwise a reflective constructor that fills in Kotlin default values for the absent
 * keys is looked up once and cached. Writing names all nine keys in the options order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import java.lang.reflect.Constructor

class UserStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStats>() {
  /**
   * Each key's position here is the index selectName returns, so the when branches in fromJson and
   * the bit each one clears depend on this order. Inserting a key shifts every later case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("active_orders_counter", "bookmark_counters", "unread_notifications_counters", "alerts_counters",
      "last_active_order", "last_comment_notification", "coupon_code_counter", "discounts_counter", "has_cashback")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "activeOrdersCounter")

  private val nullableBookmarkCountersAdapter: JsonAdapter<UserStats.BookmarkCounters?> =
      moshi.adapter(UserStats.BookmarkCounters::class.java, emptySet(), "bookmarkCounters")

  private val nullableUnreadNotificationsCountersAdapter:
      JsonAdapter<UserStats.UnreadNotificationsCounters?> = moshi.adapter(
      UserStats.UnreadNotificationsCounters::class.java, emptySet(),
      "unreadNotificationsCounters")

  private val nullableAlertsCountersAdapter: JsonAdapter<UserStats.AlertsCounters?> =
      moshi.adapter(UserStats.AlertsCounters::class.java, emptySet(), "alertsCounters")

  /**
   * This adapter is shared by last_active_order and last_comment_notification, because both are
   * read as string-to-string maps.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "lastActiveOrder")

  private val nullableCouponCodeCounterAdapter: JsonAdapter<UserStats.CouponCodeCounter?> =
      moshi.adapter(UserStats.CouponCodeCounter::class.java, emptySet(), "couponCodesCounter")

  private val nullableDiscountsCounterAdapter: JsonAdapter<UserStats.DiscountsCounter?> =
      moshi.adapter(UserStats.DiscountsCounter::class.java, emptySet(), "discountCounter")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasCashback")

  @Volatile
  private var constructorRef: Constructor<UserStats>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UserStats").append(')') }

  override fun fromJson(reader: JsonReader): UserStats? {
    var result0: Int? = null
    var result1: UserStats.BookmarkCounters? = null
    var result2: UserStats.UnreadNotificationsCounters? = null
    var result3: UserStats.AlertsCounters? = null
    var result4: Map<String, String>? = null
    var result5: Map<String, String>? = null
    var result6: UserStats.CouponCodeCounter? = null
    var result7: UserStats.DiscountsCounter? = null
    var result8: Boolean? = null
    // Starts with every bit set. Key index n clears bit n, so a low bit that stays set marks a
    // parameter whose Kotlin default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Keys that are not in options are consumed together with their values and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key present with a JSON null still clears its bit, so the property gets null rather
          // than its default.
          result0 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          result1 = nullableBookmarkCountersAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          result2 = nullableUnreadNotificationsCountersAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          result3 = nullableAlertsCountersAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          result4 = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }

        5 -> {
          result5 = nullableMapOfStringStringAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }

        6 -> {
          result6 = nullableCouponCodeCounterAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }

        7 -> {
          result7 = nullableDiscountsCounterAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }

        8 -> {
          result8 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }

      }
    }
    reader.endObject()
    // -512 is -1 with the low nine bits cleared, meaning every key was seen. Example: if only
    // has_cashback is missing, bit 8 stays set and mask0 is -256, which takes the else branch.
    return if (mask0 == -512) {
      UserStats(
          activeOrdersCounter = result0,
          bookmarkCounters = result1,
          unreadNotificationsCounters = result2,
          alertsCounters = result3,
          lastActiveOrder = result4,
          lastCommentNotification = result5,
          couponCodesCounter = result6,
          discountCounter = result7,
          hasCashback = result8
      )
    } else {
      // The signature is the nine parameter types followed by an Int mask and the
      // default-constructor marker. If it does not match UserStats's parameters,
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<UserStats> = this.constructorRef ?:
          UserStats::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          UserStats.BookmarkCounters::class.java, UserStats.UnreadNotificationsCounters::class.java,
          UserStats.AlertsCounters::class.java, Map::class.java, Map::class.java,
          UserStats.CouponCodeCounter::class.java, UserStats.DiscountsCounter::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // For each parameter whose mask bit is set, the constructor substitutes the default and
      // ignores the value passed. The marker argument is null.
      localConstructor.newInstance(
          result0,
          result1,
          result2,
          result3,
          result4,
          result5,
          result6,
          result7,
          result8,
          mask0,
          null
      )
    }
  }

  /**
   * A null UserStats throws here instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserStats?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active_orders_counter")
    nullableIntAdapter.toJson(writer, value_.activeOrdersCounter)
    writer.name("bookmark_counters")
    nullableBookmarkCountersAdapter.toJson(writer, value_.bookmarkCounters)
    writer.name("unread_notifications_counters")
    nullableUnreadNotificationsCountersAdapter.toJson(writer,
        value_.unreadNotificationsCounters)
    writer.name("alerts_counters")
    nullableAlertsCountersAdapter.toJson(writer, value_.alertsCounters)
    writer.name("last_active_order")
    nullableMapOfStringStringAdapter.toJson(writer, value_.lastActiveOrder)
    writer.name("last_comment_notification")
    nullableMapOfStringStringAdapter.toJson(writer, value_.lastCommentNotification)
    writer.name("coupon_code_counter")
    nullableCouponCodeCounterAdapter.toJson(writer, value_.couponCodesCounter)
    writer.name("discounts_counter")
    nullableDiscountsCounterAdapter.toJson(writer, value_.discountCounter)
    writer.name("has_cashback")
    nullableBooleanAdapter.toJson(writer, value_.hasCashback)
    writer.endObject()
  }
}
