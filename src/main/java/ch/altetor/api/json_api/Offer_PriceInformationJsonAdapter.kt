/*
 * Converts an Offer.PriceInformation to and from a JSON object with the keys "title" and "text",
 * both nullable strings handled by one shared string adapter. fromJson records in a bit mask which
 * keys appeared. When both appeared it calls the plain constructor; when either is missing it
 * calls a reflective defaults constructor, looked up once and then cached. toJson writes both keys
 * every time, in a fixed order.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Offer.PriceInformation].
 */
class Offer_PriceInformationJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.PriceInformation>() {

    /**
     * Position in this list is the value selectName returns, so 0 is "title" and 1 is "text",
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<Offer.PriceInformation>? = null

    override fun toString(): String =
        buildString(capacity = 44) { append("GeneratedJsonAdapter(").append("Offer.PriceInformation").append(')') }

    override fun fromJson(reader: JsonReader): Offer.PriceInformation {
        reader.beginObject()

        // Starts with every bit set, and each key that is read clears its own bit, so a bit still
        // set marks a property left to its Kotlin default.
        var mask0 = -1
        var title: String? = null
        var text: String? = null

        while (reader.hasNext() == true) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields in
                    // the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    text = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, otherwise the synthetic defaults one.
        if (mask0 == 0x00000003.inv()) {
            return Offer.PriceInformation(
                title = title,
                text = text
            )
        } else {
            // If only "title" is present, mask0 is -2, with bit 1 still set, so text takes its
            // declared default; the trailing Int parameter receives that mask and the marker slot
            // is passed null.
            val constructor = constructorRef
                ?: Offer.PriceInformation::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return constructor.newInstance(
                title,
                text,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Offer.PriceInformation?) {
        // Only non-null values can be written; callers that may hold null must use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
