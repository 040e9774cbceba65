/*
 * Converts a GoogleLoginRequestJson to and from a JSON object with five keys. In fromJson, mask0
 * tracks only the three parameters that have defaults: bit 0 for google_token, bit 2 for
 * order_reference and bit 3 for source_campaign. Device and locale have no bit; an explicit null
 * fails while reading, and an absent key fails when the result is built. With all three defaulted
 * keys present, the primary constructor is used; otherwise a cached reflective constructor
 * receives mask0 so the class fills in its defaults. toJson writes every key in declaration order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GoogleLoginRequestJsonJsonAdapter(moshi: Moshi) :
    JsonAdapter<GoogleLoginRequestJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "google_token",
      "device",
      "order_reference",
      "source_campaign",
      "locale")

  /**
   * One nullable adapter serves google_token, order_reference and source_campaign, since all three
   * are String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "googleToken")

  private val deviceDescriptionAdapter: JsonAdapter<DeviceDescription> =
      moshi.adapter<DeviceDescription>(DeviceDescription::class.java, emptySet(), "device")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "locale")

  @Volatile
  private var constructorRef: Constructor<GoogleLoginRequestJson>? = null

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GoogleLoginRequestJson").append(')') }

  public override fun fromJson(reader: JsonReader): GoogleLoginRequestJson {
    // Each cleared bit marks a parameter with a default that was read
    var mask0 = -1
    var googleToken: String? = null
    var device: DeviceDescription? = null
    var orderReference: String? = null
    var sourceCampaign: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          googleToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        // Device and locale clear no mask bit because they have no default; their presence is
        // checked only by the null tests at construction.
        1 -> device = deviceDescriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
        2 -> {
          orderReference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          sourceCampaign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> locale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locale", "locale", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xd is bits 0, 2 and 3; its inverse, -14, matches only when all three defaulted keys were
    // read, since bits 1 and 4 are never cleared. JSON with just device and locale leaves mask0 at
    // -1 and takes the defaults path.
    if (mask0 == 0xd.inv()) {
      return GoogleLoginRequestJson(
          googleToken = googleToken,
          device = device ?: throw Util.missingProperty("device", "device", reader),
          orderReference = orderReference,
          sourceCampaign = sourceCampaign,
          locale = locale ?: throw Util.missingProperty("locale", "locale", reader)
      )
    } else {
      // Some values are missing: let the synthetic defaults constructor fill them in
      val localConstructor: Constructor<GoogleLoginRequestJson> = this.constructorRef
          ?: GoogleLoginRequestJson::class.java.getDeclaredConstructor(String::class.java,
              DeviceDescription::class.java, String::class.java, String::class.java, String::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The missing-property checks run while the arguments are evaluated, so a lacking device or
      // locale fails before the reflective call.
      return localConstructor.newInstance(
          googleToken,
          device ?: throw Util.missingProperty("device", "device", reader),
          orderReference,
          sourceCampaign,
          locale ?: throw Util.missingProperty("locale", "locale", reader),
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value throws rather than producing JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: GoogleLoginRequestJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("google_token")
    nullableStringAdapter.toJson(writer, value_.googleToken)
    writer.name("device")
    deviceDescriptionAdapter.toJson(writer, value_.device)
    writer.name("order_reference")
    nullableStringAdapter.toJson(writer, value_.orderReference)
    writer.name("source_campaign")
    nullableStringAdapter.toJson(writer, value_.sourceCampaign)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
