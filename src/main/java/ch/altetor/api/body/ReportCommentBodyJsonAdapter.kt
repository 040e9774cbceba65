package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jsonutil.JsonUtils

/**
 * Handles a single-key object; keys other than reason set nothing.
 */
class ReportCommentBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportCommentBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("reason")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "reason")

    override fun toString(): String = "GeneratedJsonAdapter(ReportCommentBody)"

    override fun fromJson(reader: JsonReader): ReportCommentBody {
        reader.b()

        var reason: String? = null
        while (reader.m()) {
            when (reader.m0(options)) {
                -1 -> {
                    reader.r0()
                    reader.s0()
                }
                // A JSON null fails here with unexpectedNull, while absence fails below with
                // missingProperty. An empty string passes both.
                0 -> {
                    reason = stringAdapter.fromJson(reader)
                    if (reason == null) {
                        throw JsonUtils.unexpectedNull("reason", "reason", reader)
                    }
                }
            }
        }
        reader.h()
        return ReportCommentBody(reason ?: throw JsonUtils.missingProperty("reason", "reason", reader))
    }

    override fun toJson(writer: JsonWriter, body: ReportCommentBody?) {
        // Writing null throws instead of emitting JSON null.
        if (body == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.b()
        writer.u("reason")
        stringAdapter.toJson(writer, body.reason)
        writer.k()
    }
}
