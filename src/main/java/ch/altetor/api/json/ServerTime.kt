/*
 * Wraps one optional server timestamp, read from the server_time JSON key, as a Joda DateTime.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonClass as JsonClassAnnotation
import com.squareup.moshi.Json as JsonNameAnnotation
import org.joda.time.DateTime

@JsonClassAnnotation(generateAdapter = true)
public class ServerTime {

    @JsonNameAnnotation(name = "server_time")
    public var serverTime: DateTime? = null
}
