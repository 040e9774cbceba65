/*
 * Converts Survey.RatingItem to and from a JSON object with the keys "value", "emoji" and "label",
 * all read and written through one nullable string adapter. fromJson records in a bit mask which
 * keys appeared. When all three appeared it calls the ordinary constructor; otherwise it calls the
 * defaults-filling constructor, found by reflection and cached in constructorRef. toJson writes
 * the three keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as ReflectionUtil

class Survey_RatingItemJsonAdapter(moshi: Moshi) : JsonAdapter<Survey.RatingItem>() {

    /**
     * Set on the first object that lacks a key, then reused. Concurrent first calls may each look
     * it up and store their own result.
     */
    @Volatile
    private var constructorRef: Constructor<Survey.RatingItem>? = null

    /**
     * Position in this list is the index selectName returns, so it must match the when branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of("value", "emoji", "label")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "value")

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("Survey.RatingItem").append(')')
        }

    override fun fromJson(reader: JsonReader): Survey.RatingItem {
        reader.beginObject()
        var value: String? = null
        var emoji: String? = null
        var label: String? = null
        // One bit per property; a cleared bit means the property was read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    value = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    emoji = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 1, 2 and 4 cleared, so every key was seen, and a JSON null still
        // clears its bit. Reading only "value" and "label" leaves -6, which takes the reflective
        // path.
        if (mask == -8) {
            return Survey.RatingItem(value = value, emoji = emoji, label = label)
        }
        // Missing properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<Survey.RatingItem> = this.constructorRef
            ?: Survey.RatingItem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                ReflectionUtil.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Bits still set in mask tell the constructor which parameters get their defaults. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(value, emoji, label, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Survey.RatingItem?) {
        // Null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("emoji")
        nullableStringAdapter.toJson(writer, value_.emoji)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.endObject()
    }
}
