/*
 * Reads and writes UserStats.CouponCodeCounter as a JSON object with a nullable Boolean under
 * has_coupon_code and a nullable String under unused_coupon_codes_text. Each value goes through
 * its own Moshi adapter. A two-bit mask of absent keys decides between the primary constructor and
 * a cached one that applies Kotlin defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import java.lang.reflect.Constructor

class UserStats_CouponCodeCounterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserStats.CouponCodeCounter>() {
  /**
   * The JSON key unused_coupon_codes_text maps to the property unusedCouponCodeText. Index 0 is
   * the Boolean and index 1 is the String.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("has_coupon_code",
      "unused_coupon_codes_text")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasCouponCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "unusedCouponCodeText")

  @Volatile
  private var constructorRef: Constructor<UserStats.CouponCodeCounter>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UserStats.CouponCodeCounter").append(')')
      }

  override fun fromJson(reader: JsonReader): UserStats.CouponCodeCounter? {
    var result0: Boolean? = null
    var result1: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value. Its bit is already cleared, so the mask does
      // not change.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          result1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

      }
    }
    reader.endObject()
    // Example: {"has_coupon_code": true} clears only bit 0, giving -2. The else branch then runs
    // and unusedCouponCodeText gets its declared default.
    return if (mask0 == -4) {
      UserStats.CouponCodeCounter(
          hasCouponCode = result0,
          unusedCouponCodeText = result1
      )
    } else {
      val localConstructor: Constructor<UserStats.CouponCodeCounter> = this.constructorRef ?:
          UserStats.CouponCodeCounter::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Arguments follow the declared parameter order: the Boolean, the String, the mask, then
      // null for the marker.
      localConstructor.newInstance(
          result0,
          result1,
          mask0,
          null
      )
    }
  }

  /**
   * A null instance throws here. A non-null instance produces both keys in options order.
   */
  override fun toJson(writer: JsonWriter, value_: UserStats.CouponCodeCounter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_coupon_code")
    nullableBooleanAdapter.toJson(writer, value_.hasCouponCode)
    writer.name("unused_coupon_codes_text")
    nullableStringAdapter.toJson(writer, value_.unusedCouponCodeText)
    writer.endObject()
  }
}
