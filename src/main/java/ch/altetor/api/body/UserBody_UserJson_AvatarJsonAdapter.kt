/*
 * Converts UserBody.UserJson.Avatar to and from a JSON object with "filename" and "content", both
 * nullable strings. fromJson records which of the two keys it saw in a two-bit mask. With both
 * present it calls the plain constructor; otherwise it calls, by reflection, the cached
 * constructor that takes the mask, so Kotlin defaults fill the absent ones. toJson writes both
 * keys.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class UserBody_UserJson_AvatarJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserBody.UserJson.Avatar>() {
    /**
     * Index 0 is "filename" and index 1 is "content"; these indices choose result0/result1 and
     * mask bits 0x01/0x02.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("filename", "content")

    /**
     * One String? adapter handles both fields; "filename" is only its label.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "filename")

    /**
     * Cache for the defaults constructor, found on first need and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<UserBody.UserJson.Avatar>? = null

    /**
     * 46 = 21 for "GeneratedJsonAdapter(", plus 24 for "UserBody.UserJson.Avatar", plus 1 for ")".
     */
    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("UserBody.UserJson.Avatar").append(')')
    }

    override fun fromJson(reader: JsonReader): UserBody.UserJson.Avatar {
        var result0: String? = null
        var result1: String? = null
        // Example: with only "filename" in the body, bit 0x01 is cleared and mask0 ends as
        // 0x01.inv() = -2. Bit 0x02 stays set, so content takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null still counts as present, so the field is set to null and its
                    // default is not used.
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02.inv()
                }
            }
        }
        reader.endObject()
        // Both bits cleared: every property was present, so no defaults are needed
        return if (mask0 == 0x03.inv())  {
            UserBody.UserJson.Avatar(
                    result0,
                    result1
            )
        }
        else  {
            // The lookup asks for two Strings, the Int mask and the marker class; this must match
            // Avatar's constructor parameters.
            val localConstructor: Constructor<UserBody.UserJson.Avatar> = this.constructorRef ?:
                    UserBody.UserJson.Avatar::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Passes the mask so that Kotlin uses the defaults for the missing fields; the final
            // null is the marker argument.
            localConstructor.newInstance(
                    result0,
                    result1,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null instance throws; use nullSafe() to allow null values.
     */
    override fun toJson(writer: JsonWriter, instance: UserBody.UserJson.Avatar?) {
        if (instance == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("filename")
        nullableStringAdapter.toJson(writer, instance.filename)
        writer.name("content")
        nullableStringAdapter.toJson(writer, instance.content)
        writer.endObject()
    }
}
