/*
 * Reads and writes Errors as a JSON object whose only known key is "errors". The list goes through
 * an adapter for List<Errors.Error>, and every other key is skipped.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ErrorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Errors>() {
    private val options: JsonReader.Options = JsonReader.Options.of("errors")

    private val nullableListOfErrorAdapter: JsonAdapter<List<Errors.Error>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Errors.Error::class.java), emptySet(), "errors")

    /**
     * 28 is 21 for the prefix, plus 6 for the name, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Errors").append(')')
    }

    override fun fromJson(reader: JsonReader): Errors {
        var errors: List<Errors.Error>? = null
        // Records whether the key appeared at all. If it is absent, the result keeps the emptyList
        // from the Errors initializer, but "errors": null sets the property to null.
        var set0 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfErrorAdapter.fromJson(reader)
                    set0 = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Errors()
        if (set0) {
            result.errors = errors
        }
        return result
    }

    /**
     * The list is handed to its delegate even when it is null.
     */
    override fun toJson(writer: JsonWriter, value_: Errors?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
