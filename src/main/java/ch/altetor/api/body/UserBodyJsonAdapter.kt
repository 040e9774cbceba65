/*
 * Converts UserBody to and from JSON. fromJson reads the five keys and throws on a null or missing
 * locale, user or device. It also tracks in a bit mask which of the two optional keys appeared. If
 * both appeared, it calls the primary constructor; otherwise it calls the constructor that takes
 * the mask and gives each unread parameter its declared default. toJson writes all five keys in
 * declaration order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

public class UserBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserBody>() {
  @Volatile
  private var constructorRef: Constructor<UserBody>? = null

  /**
   * Indices 0 to 4 follow this order and must match both the when branches and the mask bits 3 and
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locale", "user", "device",
      "order_reference", "source_campaign")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  private val userJsonAdapter: JsonAdapter<UserBody.UserJson> = moshi.adapter(UserBody.UserJson::class.java,
      emptySet(), "user")

  private val deviceDescriptionAdapter: JsonAdapter<DeviceDescription> =
      moshi.adapter(DeviceDescription::class.java, emptySet(), "device")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "orderReference")

  /**
   * 30 is the length of GeneratedJsonAdapter(UserBody): 21 + 8 + 1.
   */
  override public fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserBody").append(')') }

  public override fun fromJson(reader: JsonReader): UserBody {
    // All 32 bits start set, and a set bit means that parameter was not read and takes its
    // default. Only bits 3 and 4, for order_reference and source_campaign, are ever cleared.
    var mask0 = -1
    var locale: String? = null
    var user: UserBody.UserJson? = null
    var device: DeviceDescription? = null
    var orderReference: String? = null
    var sourceCampaign: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> locale = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("locale", "locale", reader)
        1 -> user = userJsonAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("user", "user", reader)
        2 -> device = deviceDescriptionAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("device", "device", reader)
        3 -> {
          orderReference = nullableStringAdapter.fromJson(reader)
          // Clears bit 3 even when the value is JSON null, so an explicit null is kept rather than
          // replaced by the default.
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          sourceCampaign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        else -> { }
      }
    }
    reader.endObject()
    // Both optional fields were read: call the constructor directly
    if (mask0 == 0xffffffe7.toInt()) {
      @Suppress("USELESS_ELVIS")
      return UserBody(
        locale ?: throw Util.missingProperty("locale", "locale", reader),
        user ?: throw Util.missingProperty("user", "user", reader),
        device ?: throw Util.missingProperty("device", "device", reader),
        orderReference = orderReference,
        sourceCampaign = sourceCampaign
      )
    }
    // Otherwise let the synthetic defaults constructor fill in the missing ones
    val localConstructor: Constructor<UserBody> = this.constructorRef
        ?: UserBody::class.java.getDeclaredConstructor(String::class.java,
            UserBody.UserJson::class.java, DeviceDescription::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      locale ?: throw Util.missingProperty("locale", "locale", reader),
      user ?: throw Util.missingProperty("user", "user", reader),
      device ?: throw Util.missingProperty("device", "device", reader),
      orderReference,
      sourceCampaign,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  public override fun toJson(writer: JsonWriter, userBody: UserBody?): Unit {
    if (userBody == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale")
    stringAdapter.toJson(writer, userBody.locale)
    writer.name("user")
    userJsonAdapter.toJson(writer, userBody.user)
    writer.name("device")
    deviceDescriptionAdapter.toJson(writer, userBody.device)
    writer.name("order_reference")
    nullableStringAdapter.toJson(writer, userBody.orderReference)
    writer.name("source_campaign")
    nullableStringAdapter.toJson(writer, userBody.sourceCampaign)
    writer.endObject()
  }
}
