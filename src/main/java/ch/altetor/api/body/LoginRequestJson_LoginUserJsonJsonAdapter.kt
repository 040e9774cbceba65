/*
 * Reads and writes LoginRequestJson.LoginUserJson as a JSON object with the keys login and
 * password, mapping login to the usernameOrEmail property. Both values go through one non-null
 * String adapter, and both are required. A JSON null throws unexpectedNull while its key is read,
 * and a key still missing when the object ends throws missingProperty. Because neither property is
 * optional, there is no mask or default-value path.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as DefaultCtorMarker

internal class LoginRequestJson_LoginUserJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginRequestJson.LoginUserJson>() {
  private val options: JsonReader.Options = JsonReader.Options.of("login", "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "usernameOrEmail")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LoginRequestJson.LoginUserJson").append(')')
      }

  override fun fromJson(reader: JsonReader): LoginRequestJson.LoginUserJson {
    var usernameOrEmail: String? = null
    var password: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is login and index 1 is password, matching the order in options. Unknown keys are
      // skipped, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          usernameOrEmail = stringAdapter.fromJson(reader)
          if (usernameOrEmail == null) {
            throw DefaultCtorMarker.unexpectedNull("usernameOrEmail", "login", reader)
          }
        }
        1 -> {
          password = stringAdapter.fromJson(reader)
          if (password == null) {
            throw DefaultCtorMarker.unexpectedNull("password", "password", reader)
          }
        }
        else -> {}
      }
    }
    reader.endObject()

    val result = LoginRequestJson.LoginUserJson(
        usernameOrEmail = usernameOrEmail ?: throw DefaultCtorMarker.missingProperty("usernameOrEmail", "login",
            reader),
        password = password ?: throw DefaultCtorMarker.missingProperty("password", "password", reader)
      )
    return result
  }

  override fun toJson(writer: JsonWriter, json: LoginRequestJson.LoginUserJson?) {
    // A null argument throws rather than writing JSON null; callers that need null must wrap the
    // adapter with nullSafe.
    if (json == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("login")
    stringAdapter.toJson(writer, json.usernameOrEmail)
    writer.name("password")
    stringAdapter.toJson(writer, json.password)
    writer.endObject()
  }
}
