/*
 * Converts UserShortToken to and from a JSON object whose only known field is "token", using
 * Moshi. fromJson reads the token string through the nullable string adapter and clears a mask bit
 * when the field appears. It then builds the result with the normal constructor if the token was
 * present, or with a reflective constructor that takes the mask when it was absent. That
 * constructor is looked up once and cached in a volatile field.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class UserShortTokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserShortToken>() {

    override fun toString(): String = StringBuilder(36).run {
        append("GeneratedJsonAdapter(UserShortToken)")
    }.toString()

    /**
     * Index 0 matches "token"; selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "token")

    /**
     * The cached lookup is shared across calls; volatile lets other threads see it once set, and a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UserShortToken>? = null

    override fun fromJson(reader: JsonReader): UserShortToken? {
        var token: String? = null
        // Every bit starts set; bit 0 stands for token.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> { 
                    // If "token" appears more than once, the last value wins and the mask is
                    // unchanged.
                    token = nullableStringAdapter.fromJson(reader)
                    // A cleared bit marks the property as present in the JSON.
                    mask0 = mask0 and 0x00000001.inv()
                }
            }
        }
        reader.endObject()

        // Example: with "token" present, -1 with bit 0 cleared is 0xfffffffe, so the plain
        // constructor runs; without it, mask0 stays -1 and the else branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            return UserShortToken(token)
        } else {
            // Go through the synthetic defaults constructor so unset properties get their default values.
            val localConstructorRef = this.constructorRef
            val constructor = if (localConstructorRef == null) {
                val firstConstructor = UserShortToken::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = firstConstructor
                firstConstructor
            } else {
                localConstructorRef
            }

            // The mask tells the constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker parameter.
            return constructor.newInstance(
                token,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserShortToken?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        nullableStringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
