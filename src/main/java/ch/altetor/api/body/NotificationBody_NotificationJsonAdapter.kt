/*
 * Converts NotificationBody.Notification to and from a JSON object holding a single is_read
 * boolean, using Moshi. The Boolean adapter is taken from the Moshi instance once, at
 * construction, and both directions reuse it. Reading never defaults is_read: a null or absent
 * value is an error.
 */
package ch.altetor.api.body

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as DefaultCtorMarker
import text.ResourceStrings

class NotificationBody_NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationBody.Notification>() {
    /**
     * Index 0 matches is_read, and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_read")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, Util.NO_ANNOTATIONS, "isRead")

    override fun toString(): String = ResourceStrings.format(51, "GeneratedJsonAdapter(NotificationBody.Notification)", "StringBuilder(capacity).…builderAction).toString()")

    override fun fromJson(reader: JsonReader): NotificationBody.Notification {
        reader.beginObject()
        var b: Boolean? = null
        while (reader.hasNext()) {
            val m0 = reader.selectName(options)
            if (m0 != -1) {
                if (m0 != 0) {
                    continue
                }
                b = booleanAdapter.fromJson(reader)
                if (b == null) {
                    throw DefaultCtorMarker.unexpectedNull("isRead", "is_read", reader)
                }
            } else {
                // An unknown key is skipped with its whole value, so extra fields in the JSON do
                // not stop parsing.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // If is_read appears twice, the last value wins. If it never appears, reading fails here,
        // and the error names both the Kotlin and the JSON property.
        if (b == null) {
            throw DefaultCtorMarker.missingProperty("isRead", "is_read", reader)
        }
        return NotificationBody.Notification(b)
    }

    override fun toJson(writer: JsonWriter, value: NotificationBody.Notification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is always written, for example {"is_read":true}.
        writer.beginObject()
        writer.name("is_read")
        booleanAdapter.toJson(writer, value.isRead)
        writer.endObject()
    }
}
