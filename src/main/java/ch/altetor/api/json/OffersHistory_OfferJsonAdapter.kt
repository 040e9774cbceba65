/*
 * Converts OffersHistory.Offer to and from JSON for its seven properties. One shared String
 * adapter handles the five text fields, and separate adapters handle the start time and the image
 * URLs. fromJson tracks each key it sees with its own bit. When all seven keys appeared it calls
 * the plain constructor; otherwise it calls the cached default-arguments constructor, passing the
 * mask so that absent properties get their defaults. toJson writes all seven keys in declaration
 * order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import org.joda.time.DateTime

class OffersHistory_OfferJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OffersHistory.Offer>() {
    /**
     * The positions here are the selectName indices handled in fromJson, from 0 for id to 6 for
     * image_urls.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "start_at", "website_name", "website_identifier",
            "title", "subtitle", "image_urls")

    /**
     * A single String adapter serves id, website_name, website_identifier, title and subtitle.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "startAt")

    private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?>
            = moshi.adapter(MediaUrls::class.java, emptySet(), "imageUrls")

    /**
     * This is cached after the first partial decode; a race between first calls only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OffersHistory.Offer>? = null

    /**
     * 41 is the length of GeneratedJsonAdapter(OffersHistory.Offer).
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OffersHistory.Offer").append(')')
    }

    override fun fromJson(reader: JsonReader): OffersHistory.Offer {
        var id: String? = null
        var startAt: DateTime? = null
        var websiteName: String? = null
        var websiteIdentifier: String? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrls: MediaUrls? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Key index k clears bit 1 shl k, so id clears 0x1 and image_urls clears 0x40; a
            // duplicate key clears the same bit again and keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    startAt = nullableDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    websiteName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    websiteIdentifier = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    imageUrls = nullableMediaUrlsAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // An unrecognized key returns -1, and its name and value are discarded without
                    // changing the mask.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, which means every key was present.
        if (mask == -128) {
            return OffersHistory.Offer(
                id = id,
                startAt = startAt,
                websiteName = websiteName,
                websiteIdentifier = websiteIdentifier,
                title = title,
                subtitle = subtitle,
                imageUrls = imageUrls
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<OffersHistory.Offer> = constructorRef ?:
            OffersHistory.Offer::class.java.getDeclaredConstructor(String::class.java, DateTime::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                MediaUrls::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // If only title is missing, the mask is -128 plus 0x10, which is -112, so the constructor
        // gives title its default null and keeps the read values for the rest; the trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(
            id,
            startAt,
            websiteName,
            websiteIdentifier,
            title,
            subtitle,
            imageUrls,
            mask,
            null
        )
    }

    /**
     * Each property is written under its JSON key; whether a null property is emitted is left to
     * its adapter and to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OffersHistory.Offer?): Unit = kotlin.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("start_at")
        nullableDateTimeAdapter.toJson(writer, value_.startAt)
        writer.name("website_name")
        nullableStringAdapter.toJson(writer, value_.websiteName)
        writer.name("website_identifier")
        nullableStringAdapter.toJson(writer, value_.websiteIdentifier)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("image_urls")
        nullableMediaUrlsAdapter.toJson(writer, value_.imageUrls)
        writer.endObject()
    }
}
