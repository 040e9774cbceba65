/*
 * Maps a DeviceToken to and from a JSON object keyed "token", "platform" and "unlink_user".
 * fromJson reads the keys in any order, skips unknown ones, and clears one bit of mask0 per key
 * seen: bit 0 for token, bit 1 for platform, bit 2 for unlink_user. A present but null platform
 * fails at once, while null token or unlink_user is kept. If all three keys were seen, the primary
 * constructor builds the result; otherwise a cached reflective constructor receives mask0 and
 * fills in the class defaults. toJson writes the three keys in a fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceTokenJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "token",
      "platform",
      "unlink_user")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "token")

  /**
   * Non-null adapter: a JSON null still comes back as null from fromJson, so the caller must
   * reject it, as the platform branch does.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "platform")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "unlinkUser")

  @Volatile
  private var constructorRef: Constructor<DeviceToken>? = null

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("DeviceToken").append(')') }

  public override fun fromJson(reader: JsonReader): DeviceToken {
    var token: String? = null
    var platform: String? = null
    var unlinkUser: Boolean? = null
    // Each cleared bit marks a parameter that was read and needs no default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          token = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // An explicit "platform": null raises an error naming the field and the reader's path;
          // only a missing key can leave platform null.
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          unlinkUser = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x7.inv() is -8, with bits 0 to 2 cleared, so all keys were read and platform went through
    // the null check; that is why the cast to String below holds. For example, JSON with only
    // token and platform gives -1 & -2 & -3 = -4, which fails this test and takes the defaults
    // path.
    if (mask0 == 0x7.inv()) {
      return DeviceToken(
          token = token,
          platform = platform as String,
          unlinkUser = unlinkUser
      )
    } else {
      // Some values are missing: let the synthetic defaults constructor fill them in
      val localConstructor: Constructor<DeviceToken> = this.constructorRef
          ?: DeviceToken::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Any bit still set in mask0 makes the constructor ignore the argument passed in that slot
      // and use the declared default instead.
      return localConstructor.newInstance(
          token,
          platform,
          unlinkUser,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws here rather than being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: DeviceToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("unlink_user")
    nullableBooleanAdapter.toJson(writer, value_.unlinkUser)
    writer.endObject()
  }
}
