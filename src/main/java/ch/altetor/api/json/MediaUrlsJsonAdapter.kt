/*
 * Reads a MediaUrls JSON object by skipping every key and value and returns an empty MediaUrls. It
 * writes any MediaUrls as an empty object, so no entries pass through this adapter.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaUrlsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaUrls>() {
    /**
     * With no names in the list, selectName always returns -1, which sends every key to the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("MediaUrls").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): MediaUrls {
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return MediaUrls()
    }

    override fun toJson(writer: JsonWriter, urls: MediaUrls?) {
        // Null is rejected; wrap the adapter with nullSafe() to allow it.
        if (urls == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }
}
