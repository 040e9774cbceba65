/*
 * Converts a DeviceTokenBody to and from a JSON object with one key, "device_token", and hands the
 * nested value to a DeviceToken adapter obtained from Moshi. fromJson walks the object's names,
 * reads the known key, skips any other, and records in a bitmask whether the key appeared. When it
 * appeared, the primary constructor is called; otherwise a reflective defaults constructor is
 * used, looked up once and cached in a volatile field. toJson always names the key, even when its
 * value is null.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DeviceTokenBodyJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceTokenBody>() {
  /**
   * selectName returns the index in this list, so 0 means "device_token" and -1 means any
   * unmatched name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "device_token")

  private val nullableDeviceTokenAdapter: JsonAdapter<DeviceToken?> =
      moshi.adapter<DeviceToken?>(DeviceToken::class.java, emptySet(), "deviceToken")

  /**
   * Filled on the first fromJson call that lacks the key; volatile so a lookup made on one thread
   * is seen by others, and threads that race simply look up the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DeviceTokenBody>? = null

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DeviceTokenBody").append(')') }

  public override fun fromJson(reader: JsonReader): DeviceTokenBody {
    var deviceToken: DeviceToken? = null
    // Each cleared bit marks a parameter that was read and needs no default
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceToken = nullableDeviceTokenAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x1.inv() is -2, so only bit 0 is cleared: the key was present, even if its value was JSON
    // null, and no default is needed.
    if (mask0 == 0x1.inv()) {
      return DeviceTokenBody(
          deviceToken = deviceToken
      )
    } else {
      // Some values are missing: let the synthetic defaults constructor fill them in
      val localConstructor: Constructor<DeviceTokenBody> = this.constructorRef
          ?: DeviceTokenBody::class.java.getDeclaredConstructor(DeviceToken::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Here mask0 is still -1, so bit 0 tells the synthetic constructor to use DeviceTokenBody's
      // declared default for deviceToken instead of the null passed in.
      return localConstructor.newInstance(
          deviceToken,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected, not written as JSON null; callers wanting null output must wrap the
   * adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: DeviceTokenBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_token")
    nullableDeviceTokenAdapter.toJson(writer, value_.deviceToken)
    writer.endObject()
  }
}
