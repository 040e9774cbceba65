/*
 * Reads and writes HiglightComponent as a JSON object with a single items key, and hands the list
 * and each element to Moshi adapters. fromJson records in a bit mask whether the defaulted items
 * parameter appeared. It then calls the plain constructor or a cached reflective constructor that
 * applies defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HiglightComponentJsonAdapter(moshi: Moshi) : JsonAdapter<HiglightComponent>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val nullableListOfItemAdapter: JsonAdapter<List<HiglightComponent.Item>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                HiglightComponent.Item::class.java
            ), emptySet(), "items"
        )

    @Volatile
    private var constructorRef: Constructor<HiglightComponent>? = null

    override fun fromJson(reader: JsonReader): HiglightComponent {
        var items: List<HiglightComponent.Item>? = null
        // All bits start set; a set bit means the parameter was absent and must take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = nullableListOfItemAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // kept and not defaulted.
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // Only bit 0 cleared, 0xfffffffe, means items was present, so the normal constructor is
        // enough.
        return if (mask0 == 0xfffffffe.toInt()) {
            HiglightComponent(items)
        } else {
            // Looked up once and cached; concurrent first calls may each look it up, and the
            // volatile field publishes whichever write lands last.
            val localConstructor = constructorRef ?: HiglightComponent::class.java.getDeclaredConstructor(
                MutableList::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }
            localConstructor.newInstance(items,
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: HiglightComponent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfItemAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact output length: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("HiglightComponent")
            .append(')')
    }
}
