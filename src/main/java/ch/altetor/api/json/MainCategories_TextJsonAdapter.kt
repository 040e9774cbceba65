/*
 * Converts MainCategories.Text to and from a JSON object with title and content keys, using one
 * nullable String adapter for both. Reading follows the same bitmask scheme as the parent adapter
 * and falls back to a cached reflective defaults constructor when either key is absent.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION_ERROR", "unused")
class MainCategories_TextJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainCategories.Text>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "content")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<MainCategories.Text>? = null

    /**
     * The capacity 41 equals the output length: 21 characters of prefix, 19 of type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MainCategories.Text").append(")")
    }

    override fun fromJson(reader: JsonReader): MainCategories.Text {
        var title: String? = null
        var content: String? = null
        // Bits 0 and 1 track title and content; a later duplicate key overwrites the earlier value
        // and leaves its bit cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with both low bits cleared, so both keys were present, even if their values
        // were null.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return MainCategories.Text(
                title = title,
                content = content
            )
        }
        val localConstructor: Constructor<MainCategories.Text> = this.constructorRef ?:
                MainCategories.Text::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: with only title read, mask0 is -3, bit 1 stays set, and the constructor
        // supplies content's default.
        return localConstructor.newInstance(
            title,
            content,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainCategories.Text?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
