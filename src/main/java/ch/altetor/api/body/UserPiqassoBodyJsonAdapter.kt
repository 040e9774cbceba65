/*
 * Converts UserPiqassoBody to and from a JSON object with "display_name" (string) and
 * "public_profile" (boolean). Both keys are required and neither may be null. fromJson collects
 * them into nullable locals, throws as soon as either value is null, and throws after the object
 * ends if either key never appeared. toJson writes both keys.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UserPiqassoBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserPiqassoBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display_name", "public_profile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "displayName")

    /**
     * The primitive boolean adapter matches publicProfile's non-null Boolean type and does not
     * accept JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "publicProfile")

    public override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserPiqassoBody").append(')')
    }

    override fun fromJson(reader: JsonReader): UserPiqassoBody {
        // The locals are nullable only so that "not seen yet" can be told apart from a parsed
        // value.
        var result0: String? = null
        var result1: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null fails right here with unexpectedNull, naming both the
                    // Kotlin property and the JSON key.
                    result0 = stringAdapter.fromJson(reader)
                    if (result0 == null) {
                        throw Util.unexpectedNull("displayName", "display_name", reader)
                    }
                }
                1 -> {
                    result1 = booleanAdapter.fromJson(reader)
                    if (result1 == null) {
                        throw Util.unexpectedNull("publicProfile", "public_profile", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails with missingProperty. Example: {"display_name":"Ann"}
        // reaches this point with result1 null, so it throws for publicProfile.
        return UserPiqassoBody(
                result0 ?: throw Util.missingProperty("displayName", "display_name", reader),
                result1 ?: throw Util.missingProperty("publicProfile", "public_profile", reader)
        )
    }

    override fun toJson(writer: JsonWriter, instance: UserPiqassoBody?) {
        // A null instance throws; callers must use nullSafe() to write null.
        if (instance == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both values are non-null, so both keys are always written.
        writer.beginObject()
        writer.name("display_name")
        stringAdapter.toJson(writer, instance.displayName)
        writer.name("public_profile")
        booleanAdapter.toJson(writer, instance.publicProfile)
        writer.endObject()
    }
}
