/*
 * Reads and writes RecoverPasswordBody as a JSON object with the keys locale and login, both
 * required non-null strings. fromJson collects the two values in any order and ignores other keys.
 * It throws when either value is null or absent, and only then calls the constructor. toJson
 * writes both keys in a fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils

class RecoverPasswordBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecoverPasswordBody>() {
    /**
     * Index 0 is locale and index 1 is login, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locale", "login")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "locale")

    override fun toString(): String = "GeneratedJsonAdapter(RecoverPasswordBody)"

    override fun fromJson(reader: JsonReader): RecoverPasswordBody {
        reader.beginObject()

        var locale: String? = null
        var login: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are skipped so extra fields do not fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw JsonUtils.unexpectedNull("locale", "locale", reader)
                    }
                }
                1 -> {
                    login = stringAdapter.fromJson(reader)
                    if (login == null) {
                        throw JsonUtils.unexpectedNull("login", "login", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The missing-property checks run after endObject, so a body such as {"locale":"fr"} fails
        // on login only once the whole object has been read.
        return RecoverPasswordBody(locale ?: throw JsonUtils.missingProperty("locale", "locale", reader),
                login ?: throw JsonUtils.missingProperty("login", "login", reader))
    }

    override fun toJson(writer: JsonWriter, body: RecoverPasswordBody?) {
        if (body == null) {
            // A null body is refused; wrap the adapter with nullSafe() to emit JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, body.locale)
        writer.name("login")
        stringAdapter.toJson(writer, body.login)
        writer.endObject()
    }
}
