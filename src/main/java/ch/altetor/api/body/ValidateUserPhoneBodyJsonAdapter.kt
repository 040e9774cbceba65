/*
 * Converts ValidateUserPhoneBody to and from a JSON object whose only known key is user_extension,
 * using a Moshi map-of-strings adapter for its value. Reading creates a default instance and then
 * replaces its map if the key was present. Writing emits that key for each non-null value.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ValidateUserPhoneBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateUserPhoneBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            "user_extension")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet(), "userExtension")

    @Volatile
    private var constructorRef: Constructor<ValidateUserPhoneBody>? = null

    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("ValidateUserPhoneBody").append(')')
        }

    override fun fromJson(reader: JsonReader): ValidateUserPhoneBody {
        var userExtension: Map<String, String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for user_extension throws instead of keeping the default map.
                    userExtension = mapOfStringStringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("userExtension", "user_extension", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The no-argument constructor applies the default validation code, so input without
        // user_extension yields a map with that default under validation_code.
        return ValidateUserPhoneBody().apply {
            this.userExtension = userExtension ?: this.userExtension
        }
    }

    override fun toJson(writer: JsonWriter, value: ValidateUserPhoneBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_extension")
        mapOfStringStringAdapter.toJson(writer, value.userExtension)
        writer.endObject()
    }
}
