/*
 * Reads and writes ServerTime JSON with a single key, server_time, and hands the timestamp to
 * whichever DateTime adapter the Moshi instance provides. The object is built empty first and the
 * property is assigned afterwards, because ServerTime has no constructor parameters.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.joda.time.DateTime

public class ServerTimeJsonAdapter(moshi: Moshi) : JsonAdapter<ServerTime>() {
    private val options: JsonReader.Options = JsonReader.Options.of("server_time")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "serverTime")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(")
        append("ServerTime")
        append(")")
    }

    override fun fromJson(reader: JsonReader): ServerTime {
        var serverTime: DateTime? = null

        reader.beginObject()

        // Records whether the key appeared at all. A missing key leaves the property at its
        // initial value, while an explicit null is still assigned.
        var serverTime_set = false
        while (reader.hasNext()) {
            val i: Int = reader.selectName(options)
            when (i) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    serverTime = nullableDateTimeAdapter.fromJson(reader)
                    serverTime_set = true
                }
            }
        }

        reader.endObject()
        // Assigns the property only when the key was read. Both paths give null when the value is
        // absent, because the field starts as null.
        return ServerTime().apply {
            if (serverTime_set) {
                this.serverTime = serverTime
            }
        }
    }

    /**
     * A null instance throws instead of being written as null.
     */
    override fun toJson(writer: JsonWriter, value: ServerTime?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("server_time")
        nullableDateTimeAdapter.toJson(writer, value.serverTime)
        writer.endObject()
    }
}
