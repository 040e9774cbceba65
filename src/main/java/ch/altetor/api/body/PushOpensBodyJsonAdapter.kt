/*
 * Moshi adapter for PushOpensBody, reading and writing an object whose only key is push_open. The
 * nested record is parsed by the PushOpen adapter obtained from Moshi at construction, so that
 * record's own rules on required fields and defaults apply there. Unknown keys are skipped, and a
 * null or missing push_open stops reading with an error that names both property names.
 */
package ch.altetor.api.body

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import text.ResourceStrings

class PushOpensBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PushOpensBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("push_open")
    /**
     * The adapter is resolved through Moshi, so it is whichever adapter Moshi supplies for
     * PushOpen.
     */
    private val pushOpenAdapter: JsonAdapter<PushOpensBody.PushOpen> = moshi.adapter(PushOpensBody.PushOpen::class.java, Util.NO_ANNOTATIONS, "pushOpen")

    override fun toString(): String = ResourceStrings.format(35, "GeneratedJsonAdapter(PushOpensBody)", "StringBuilder(capacity).…builderAction).toString()")

    override fun fromJson(reader: JsonReader): PushOpensBody {
        reader.beginObject()
        var pushOpen: PushOpensBody.PushOpen? = null
        while (reader.hasNext()) {
            val m0 = reader.selectName(options)
            if (m0 != -1) {
                if (m0 != 0) {
                    continue
                }
                pushOpen = pushOpenAdapter.fromJson(reader)
                if (pushOpen == null) {
                    throw DefaultCtorMarker.unexpectedNull("pushOpen", "push_open", reader)
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // If push_open appears twice, the later value wins. If it never appears, reading fails
        // here, after endObject.
        if (pushOpen == null) {
            throw DefaultCtorMarker.missingProperty("pushOpen", "push_open", reader)
        }
        return PushOpensBody(pushOpen)
    }

    override fun toJson(writer: JsonWriter, value: PushOpensBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output always has the form {"push_open":{...}}, and the PushOpen adapter writes the
        // inner object.
        writer.beginObject()
        writer.name("push_open")
        pushOpenAdapter.toJson(writer, value.pushOpen)
        writer.endObject()
    }
}
