/*
 * Reads Opinion.Meta.MetaKind from a JSON object without taking any of its keys. Because options
 * is empty, every name goes to the skip branch, and the result is always a MetaKind built with no
 * arguments. Writing produces an empty object.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JsonAdapter for [Opinion.Meta.MetaKind].
 */
class Opinion_Meta_MetaKindJsonAdapter(moshi: Moshi) : JsonAdapter<Opinion.Meta.MetaKind>() {

    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String =
        buildString(capacity = 43) { append("GeneratedJsonAdapter(").append("Opinion.Meta.MetaKind").append(')') }

    override fun fromJson(reader: JsonReader): Opinion.Meta.MetaKind {
        reader.beginObject()

        while (reader.hasNext() == true) {
            // With no options, selectName returns -1 every time, so for {"id":"a","name":"b"} both
            // pairs are skipped and id and name stay null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Opinion.Meta.MetaKind(
        )
    }

    override fun toJson(writer: JsonWriter, value: Opinion.Meta.MetaKind?) {
        // A null value cannot be written here; wrap the adapter with nullSafe() for nullable
        // callers.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
