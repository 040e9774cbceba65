package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import rn.c_2

public class UserBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserBody>() {
  /**
   * Looked up once and reused. If two threads race, the lookup just happens twice with an
   * equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<UserBody>? = null

  private val options: JsonReader.Options = JsonReader.Options.a("locale", "user", "device",
      "order_reference", "source_campaign")

  private val stringAdapter: JsonAdapter<String> = moshi.c(String::class.java, emptySet(),
      "locale")

  private val userJsonAdapter: JsonAdapter<UserBody.UserJson> = moshi.c(UserBody.UserJson::class.java,
      emptySet(), "user")

  private val deviceDescriptionAdapter: JsonAdapter<DeviceDescription> =
      moshi.c(DeviceDescription::class.java, emptySet(), "device")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.c(String::class.java, emptySet(),
      "orderReference")

  /**
   * Capacity 30 = 21 for the prefix + 8 for the name + 1 for the parenthesis.
   */
  override public fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("UserBody").append(')') }

  public override fun fromJson(reader: JsonReader): UserBody {
    // Every bit starts set. Reading order_reference clears bit 3 and reading source_campaign
    // clears bit 4, even when the value read is null.
    var mask0 = -1
    var locale: String? = null
    var user: UserBody.UserJson? = null
    var device: DeviceDescription? = null
    var orderReference: String? = null
    var sourceCampaign: String? = null
    reader.b()
    while (reader.m()) {
      when (reader.m0(options)) {
        -1 -> {
          reader.r0()
          reader.s0()
        }
        // An explicit null for locale, user or device throws. Only the two trailing fields accept
        // null.
        0 -> locale = stringAdapter.fromJson(reader) ?: throw
            c_2.m("locale", "locale", reader)
        1 -> user = userJsonAdapter.fromJson(reader) ?: throw
            c_2.m("user", "user", reader)
        2 -> device = deviceDescriptionAdapter.fromJson(reader) ?: throw
            c_2.m("device", "device", reader)
        3 -> {
          orderReference = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          sourceCampaign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        else -> { }
      }
    }
    // Worked number: -1 & ~8 & ~16 = 0xffffffe7, which means both optional keys were present.
    reader.h()
    // Both optional fields were read: call the constructor directly
    if (mask0 == 0xffffffe7.toInt()) {
      @Suppress("USELESS_ELVIS")
      return UserBody(
        locale ?: throw c_2.g("locale", "locale", reader),
        user ?: throw c_2.g("user", "user", reader),
        device ?: throw c_2.g("device", "device", reader),
        orderReference = orderReference,
        sourceCampaign = sourceCampaign
      )
    }
    // Otherwise let the synthetic defaults constructor fill in the missing ones
    val localConstructor: Constructor<UserBody> = this.constructorRef
        ?: UserBody::class.java.getDeclaredConstructor(String::class.java,
            UserBody.UserJson::class.java, DeviceDescription::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, c_2.c).also { this.constructorRef = it }
    // Bits still set in mask0 tell the defaults constructor to use the declared default for those
    // positions instead of the null passed here.
    return localConstructor.newInstance(
      locale ?: throw c_2.g("locale", "locale", reader),
      user ?: throw c_2.g("user", "user", reader),
      device ?: throw c_2.g("device", "device", reader),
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
    writer.b()
    writer.u("locale")
    stringAdapter.toJson(writer, userBody.locale)
    writer.u("user")
    userJsonAdapter.toJson(writer, userBody.user)
    writer.u("device")
    deviceDescriptionAdapter.toJson(writer, userBody.device)
    writer.u("order_reference")
    nullableStringAdapter.toJson(writer, userBody.orderReference)
    writer.u("source_campaign")
    nullableStringAdapter.toJson(writer, userBody.sourceCampaign)
    writer.k()
  }
}
