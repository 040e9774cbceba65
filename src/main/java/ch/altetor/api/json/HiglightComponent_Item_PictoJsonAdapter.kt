package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes the Picto object, which holds one svg string passed through a nullable String
 * adapter. Any other key is skipped, and a missing svg yields a Picto whose svg is null.
 */
class HiglightComponent_Item_PictoJsonAdapter(moshi: Moshi) : JsonAdapter<HiglightComponent.Item.Picto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("svg")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "svg")

    override fun fromJson(reader: JsonReader): HiglightComponent.Item.Picto {
        // Stays null unless an svg key is read; if the key is repeated, the last one wins.
        var svg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> svg = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The constructor has no default, so svg is passed exactly as read.
        return HiglightComponent.Item.Picto(
                svg
        )
    }

    override fun toJson(writer: JsonWriter, value: HiglightComponent.Item.Picto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("svg")
        nullableStringAdapter.toJson(writer, value.svg)
        writer.endObject()
    }

    /**
     * Capacity 50 equals 21 + 28 + 1 characters, the exact output length.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
                .append("HiglightComponent.Item.Picto").append(')')
    }
}
