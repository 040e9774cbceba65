/*
 * Converts login request bodies between JSON objects and LoginRequestJson. fromJson reads each
 * snake_case key into a local variable, then builds the object in one of two ways: through the
 * full constructor, or, when some optional keys were absent, through a reflected defaults
 * constructor driven by a bit mask. The user object goes through the
 * LoginRequestJson.LoginUserJson adapter and device through the DeviceDescription adapter; the
 * remaining values use the string adapters. device and locale are required, so a JSON null or a
 * missing key for either throws. toJson writes the properties in a fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

internal class LoginRequestJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginRequestJson>() {
  /**
   * Order matters here. selectName returns the index of the matched key in this list, and the when
   * branches in fromJson rely on those indexes, from 0 for user through 7 for two_factor_code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "facebook_token",
      "legacy_token", "device", "order_reference", "source_campaign", "locale",
      "two_factor_code")

  private val nullableLoginUserJsonAdapter: JsonAdapter<LoginRequestJson.LoginUserJson?> =
      moshi.adapter(LoginRequestJson.LoginUserJson::class.java, emptySet(), "user")

  /**
   * One nullable String adapter is shared by all five optional string keys, so a JSON null for any
   * of them reads as null without error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facebookToken")

  private val deviceDescriptionAdapter: JsonAdapter<DeviceDescription> =
      moshi.adapter(DeviceDescription::class.java, emptySet(), "device")

  /**
   * This non-null String adapter is used only for locale; a JSON null read through it is turned
   * into an unexpectedNull error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "locale")

  @Volatile
  private var constructorRef: Constructor<LoginRequestJson>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LoginRequestJson").append(')')
      }

  override fun fromJson(reader: JsonReader): LoginRequestJson {
    var user: LoginRequestJson.LoginUserJson? = null
    var facebookToken: String? = null
    var legacyToken: String? = null
    var device: DeviceDescription? = null
    var orderReference: String? = null
    var sourceCampaign: String? = null
    var locale: String? = null
    var twoFactorCode: String? = null
    // Each optional property owns one bit. Every bit starts set (-1 is all ones) and is cleared
    // when its key is read, so a bit still set later tells the constructor to use that parameter's
    // default. Bits 3 (device) and 6 (locale) are never cleared because those parameters are
    // required.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value wins. A JSON null for an
      // optional key still clears its bit, so the property becomes null rather than its default.
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key has both its name and its value consumed, which keeps the reader
          // positioned at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          user = nullableLoginUserJsonAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          facebookToken = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          legacyToken = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          device = deviceDescriptionAdapter.fromJson(reader)
          if (device == null) {
            throw DefaultCtorMarker.unexpectedNull("device", "device", reader)
          }
        }
        4 -> {
          orderReference = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          sourceCampaign = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          locale = stringAdapter.fromJson(reader)
          if (locale == null) {
            throw DefaultCtorMarker.unexpectedNull("locale", "locale", reader)
          }
        }
        7 -> {
          twoFactorCode = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        else -> {}
      }
    }
    reader.endObject()

    // 0xffffff48 is -1 with bits 0, 1, 2, 4, 5 and 7 cleared. It means every optional key was
    // present, so no default is needed and the plain constructor is used.
    if (mask == 0xffffff48.toInt()) {
      val device1 = device ?: throw DefaultCtorMarker.missingProperty("device", "device", reader)
      val locale1 = locale ?: throw DefaultCtorMarker.missingProperty("locale", "locale", reader)
      return LoginRequestJson(
          user = user,
          facebookToken = facebookToken,
          legacyToken = legacyToken,
          device = device1,
          orderReference = orderReference,
          sourceCampaign = sourceCampaign,
          locale = locale1,
          twoFactorCode = twoFactorCode)
    }

    // Otherwise the defaults constructor receives the eight values plus the mask and a marker
    // argument. For example, if only user is missing, the mask is 0xffffff49; bit 0 is set, so
    // user takes its declared default while the other values are used as read.
    val localConstructor = constructorRef ?: LoginRequestJson::class.java.getDeclaredConstructor(
        LoginRequestJson.LoginUserJson::class.java,
        String::class.java,
        String::class.java,
        DeviceDescription::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER
      ).also {
        constructorRef = it
      }
    val result = localConstructor.newInstance(
        user,
        facebookToken,
        legacyToken,
        device ?: throw DefaultCtorMarker.missingProperty("device", "device", reader),
        orderReference,
        sourceCampaign,
        locale ?: throw DefaultCtorMarker.missingProperty("locale", "locale", reader),
        twoFactorCode,
        mask, // Many defaults, mask is second last
        null // DefaultConstructorMarker
      )
    return result
  }

  /**
   * A null argument throws instead of writing JSON null. The key order written here is fixed and
   * does not depend on options, and whether a key with a null value appears depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, json: LoginRequestJson?) {
    if (json == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableLoginUserJsonAdapter.toJson(writer, json.user)
    writer.name("facebook_token")
    nullableStringAdapter.toJson(writer, json.facebookToken)
    writer.name("legacy_token")
    nullableStringAdapter.toJson(writer, json.legacyToken)
    writer.name("device")
    deviceDescriptionAdapter.toJson(writer, json.device)
    writer.name("order_reference")
    nullableStringAdapter.toJson(writer, json.orderReference)
    writer.name("source_campaign")
    nullableStringAdapter.toJson(writer, json.sourceCampaign)
    writer.name("locale")
    stringAdapter.toJson(writer, json.locale)
    writer.name("two_factor_code")
    nullableStringAdapter.toJson(writer, json.twoFactorCode)
    writer.name("captcha")
    nullableStringAdapter.toJson(writer, json.captcha)
    writer.endObject()
  }
}
