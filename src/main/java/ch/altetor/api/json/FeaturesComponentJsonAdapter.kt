/*
 * Reads and writes FeaturesComponent as a JSON object with the keys title and text, through one
 * shared nullable String adapter. fromJson clears a mask bit for each key it reads. It uses the
 * plain constructor when both keys arrived, and otherwise a cached reflective defaults
 * constructor. The layout property is neither read nor written.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeaturesComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeaturesComponent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Filled on the first body that lacks a key and reused afterwards; volatile so other threads
     * see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<FeaturesComponent>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FeaturesComponent").append(')')
    }

    override fun fromJson(reader: JsonReader): FeaturesComponent {
        var title: String? = null
        var text: String? = null

        // Bit 0 stands for title and bit 1 for text. Reading a key clears its bit, even when the
        // value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits are clear. A body holding only title leaves 0xfffffffe, so
        // the else branch runs and text takes its default.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeaturesComponent(
                title,
                text
            )
        } else {
            // The arguments are title, text, the mask and a null marker, matching the parameter
            // types looked up.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FeaturesComponent> = this.constructorRef ?:
                FeaturesComponent::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    title,
                    text,
                    mask0,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeaturesComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
