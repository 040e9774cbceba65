/*
 * Reads and writes ReportCommentBody as a one-key JSON object holding the required reason string.
 * fromJson skips unknown keys and throws on a null or missing reason. toJson rejects a null body.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils

class ReportCommentBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCommentBody>() {
    /**
     * selectName returns 0 for reason and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reason")

    override fun toString(): String = "GeneratedJsonAdapter(ReportCommentBody)"

    override fun fromJson(reader: JsonReader): ReportCommentBody {
        reader.beginObject()

        var reason: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    reason = stringAdapter.fromJson(reader)
                    // An explicit "reason": null fails here, with an error naming both the Kotlin
                    // property and the JSON key.
                    if (reason == null) {
                        throw JsonUtils.unexpectedNull("reason", "reason", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reason is still null here only when the key never appeared; for example, {} raises a
        // missing-property error.
        return ReportCommentBody(reason ?: throw JsonUtils.missingProperty("reason", "reason", reader))
    }

    override fun toJson(writer: JsonWriter, body: ReportCommentBody?) {
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("reason")
        stringAdapter.toJson(writer, body.reason)
        writer.endObject()
    }
}
