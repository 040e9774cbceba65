package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes HiglightComponent.Item as a JSON object with title, text and picto keys. Both
 * strings share one nullable String adapter, and picto goes to the Picto adapter. The constructor
 * declares no defaults, so no mask is kept and every parameter is passed directly.
 */
class HiglightComponent_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<HiglightComponent.Item>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text", "picto")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullablePictoAdapter: JsonAdapter<HiglightComponent.Item.Picto?> =
        moshi.adapter(
            HiglightComponent.Item.Picto::class.java,
            emptySet(), "picto"
        )

    override fun fromJson(reader: JsonReader): HiglightComponent.Item {
        // Keys missing from the JSON leave their local at null, and the constructor receives that
        // null.
        var title: String? = null
        var text: String? = null
        var picto: HiglightComponent.Item.Picto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, or -1 for an unlisted name; a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                2 -> picto = nullablePictoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return HiglightComponent.Item(
                title,
                text,
                picto
        )
    }

    /**
     * Names all three keys for each item and passes null properties on to the delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value: HiglightComponent.Item?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("picto")
        nullablePictoAdapter.toJson(writer, value.picto)
        writer.endObject()
    }

    /**
     * Capacity 44 equals 21 + 22 + 1 characters.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(")
                .append("HiglightComponent.Item").append(')')
    }
}
