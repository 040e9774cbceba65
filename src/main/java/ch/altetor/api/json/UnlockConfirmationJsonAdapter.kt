/*
 * Converts UnlockConfirmation to and from a JSON object with one "message" key. fromJson skips any
 * other key and tracks in a one-bit mask whether "message" appeared. It then builds the object
 * either directly or through a cached defaults constructor. toJson always names the key.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UnlockConfirmationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UnlockConfirmation>() {

    @Volatile
    private var constructorRef: Constructor<UnlockConfirmation>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UnlockConfirmation").append(')')
    }

    override fun fromJson(reader: JsonReader): UnlockConfirmation? {
        var result: UnlockConfirmation? = null
        // Bit 0 clears when "message" is read; the other 31 bits always stay set.
        var mask0 = -1
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means the key was present, so the value is passed directly even if it was
        // JSON null.
        if (mask0 == 0xfffffffe.toInt()) {
            result = UnlockConfirmation(
                    message = message
            )
        } else {
            // Only reached when "message" is absent: mask -1 leaves bit 0 set, so the synthetic
            // constructor applies the null default. The lookup is cached in the volatile field.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef =
                        UnlockConfirmation::class.java.getDeclaredConstructor(
                                String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorRef
            }
            result = localConstructorRef.newInstance(
                    message,
                    mask0,
                    null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UnlockConfirmation?) {
        // Null objects are not written; wrap the adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
