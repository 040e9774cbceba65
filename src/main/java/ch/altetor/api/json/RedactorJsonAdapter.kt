/*
 * Converts Redactor to and from JSON objects with four snake_case keys, and one nullable String
 * adapter handles every value. fromJson clears one bit per key it finds. If all four keys appear,
 * it builds the object directly. Otherwise it uses the Kotlin defaults constructor, found by
 * reflection and cached, so missing fields take their declared defaults. toJson visits the four
 * properties in option order and rejects a null Redactor.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class RedactorJsonAdapter(moshi: Moshi) : JsonAdapter<Redactor>() {
    /**
     * The order of these names fixes the selectName indices 0 to 3 and the mask bits 0x1 to 0x8
     * used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar_url", "author",
        "pseudo", "watchword")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "avatarUrl")

    @Volatile
    private var constructorRef: Constructor<Redactor>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Redactor").append(')')
    }

    override fun fromJson(reader: JsonReader): Redactor {
        var avatarUrl: String? = null
        var author: String? = null
        var pseudo: String? = null
        var watchword: String? = null
        // Starts with all bits set, and each key read clears its bit, so the bits still set mark
        // the fields left at their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both consumed, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    avatarUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    author = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    pseudo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    watchword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -0x10 means the low four bits are cleared, so every key was present. If only author
        // arrives, mask0 is -1 with bit 0x2 cleared, which gives -3, and the reflective
        // constructor is used instead.
        if (mask0 == -0x10) {
            // Every property was read, so no default value is needed
            return Redactor(avatarUrl, author, pseudo, watchword)
        }
        // The parameter list is the four Strings, the int mask and the marker type; it must match
        // the data class's synthetic constructor, or the lookup throws.
        val localConstructor: Constructor<Redactor> = this.constructorRef ?:
            Redactor::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 selects which arguments the constructor replaces with defaults; the trailing
        // marker argument is null.
        return localConstructor.newInstance(
            avatarUrl,
            author,
            pseudo,
            watchword,
            mask0,
            null
        )
    }

    /**
     * A null value throws here, and nullable writes must go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Redactor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("avatar_url")
        nullableStringAdapter.toJson(writer, value_.avatarUrl)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)
        writer.name("pseudo")
        nullableStringAdapter.toJson(writer, value_.pseudo)
        writer.name("watchword")
        nullableStringAdapter.toJson(writer, value_.watchword)
        writer.endObject()
    }
}
