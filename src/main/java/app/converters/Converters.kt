package app.converters

import ch.altetor.api.json.MediaUrls
import com.squareup.moshi.Moshi
import org.joda.time.DateTime

/**
 * Column conversions of the Room DAOs: dates are stored as their ISO text, media URLs as JSON.
 */
class Converters {
    /** Built on first use; reads and writes MediaUrls like the API's Moshi does. */
    @JvmField
    val moshi: Lazy<Moshi> = lazy { Moshi.Builder().add(MediaUrls.Deserializer()).build() }

    /** A NULL column gives null. */
    fun toMediaUrls(json: String?): MediaUrls? = json?.let { moshi.value.adapter(MediaUrls::class.java).fromJson(it) }

    companion object {
        /** A NULL column, or the text "null" that the DAOs write for a missing date (String.valueOf), gives null; other text is parsed as an ISO date-time. */
        @JvmStatic
        fun toDateTime(value: String?): DateTime? = value?.takeIf { it != "null" }?.let { DateTime(it) }
    }
}
