/*
 * Converts UserNewsletterBody to and from a JSON object with "locale" and
 * "newsletter_registration". fromJson requires "locale" and rejects null for either key. It builds
 * the object with the default websiteId and then swaps in the parsed map if one was read. toJson
 * writes both keys through the same two adapters.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UserNewsletterBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserNewsletterBody>() {
    /**
     * Index 0 is "locale" and index 1 is "newsletter_registration".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locale",
            "newsletter_registration")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "locale")

    /**
     * The adapter is built for Map<String, Any>, so values are read as Moshi's default types: for
     * example, every JSON number becomes a Double.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(),
            "userNewsletter")

    @Volatile
    private var constructorRef: Constructor<UserNewsletterBody>? = null

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserNewsletterBody").append(')')
    }

    override fun fromJson(reader: JsonReader): UserNewsletterBody {
        var result0: String? = null
        var result1: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for "locale" fails here with unexpectedNull; an absent key fails
                    // later with missingProperty.
                    result0 = stringAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                1 -> {
                    // The parsed map comes straight from the JSON, so its "website_id" is whatever
                    // the body held, or is missing.
                    result1 = mapOfStringAnyAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw Util.unexpectedNull("userNewsletter", "newsletter_registration", reader)
                    }
                }
            }
        }
        reader.endObject()
        // websiteId is not passed, so the constructor stores "" under "website_id". Example:
        // {"locale":"fr"} gives userNewsletter = {website_id=""}. With
        // "newsletter_registration":{"a":1} it gives {a=1.0}, with no website_id entry.
        return UserNewsletterBody(
                locale = result0 ?: throw Util.missingProperty("locale", "locale", reader)
        ).also { it.userNewsletter = result1 ?: it.userNewsletter }
    }

    override fun toJson(writer: JsonWriter, instance: UserNewsletterBody?) {
        // Rejects a null instance; wrap with nullSafe() to allow null.
        if (instance == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("locale")
        stringAdapter.toJson(writer, instance.locale)
        writer.name("newsletter_registration")
        mapOfStringAnyAdapter.toJson(writer, instance.userNewsletter)
        writer.endObject()
    }
}
