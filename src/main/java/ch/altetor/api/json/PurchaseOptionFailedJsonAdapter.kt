/*
 * Reads and writes PurchaseOptionFailed as a JSON object with five optional string keys, all
 * handled by one nullable string adapter. fromJson walks the object once, matches each key against
 * a fixed options table and records in a bitmask which properties appeared. When every key was
 * present it calls the public constructor directly. Otherwise a constructor found by reflection
 * receives the mask, so absent properties take the class's declared defaults. That constructor is
 * looked up once and cached in a volatile field shared by later calls.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PurchaseOptionFailedJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseOptionFailed>() {
    /**
     * The index order here decides the selectName results handled in fromJson, so reordering the
     * names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "offer_id",
            "title",
            "subtitle",
            "content",
            "cta_view_offer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "offerId")

    @Volatile
    private var constructorRef: Constructor<PurchaseOptionFailed>? = null

    /**
     * Capacity 42 is the exact length: a 21-character prefix, the 20-character name and one
     * closing parenthesis.
     */
    public override fun toString(): String = kotlin.text.StringBuilder(42).apply {
            append("GeneratedJsonAdapter(").append("PurchaseOptionFailed").append(')')
        }.toString()

    public override fun fromJson(reader: JsonReader): PurchaseOptionFailed {
        var offerId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var content: String? = null
        var ctaViewOffer: String? = null
        // Each property read from the JSON clears its bit
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so an explicit null replaces the default
                    // with null instead of keeping it.
                    offerId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    content = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    ctaViewOffer = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // When no name matches, selectName leaves the name unread, so both the name
                    // and its value must be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 means the five low bits are all cleared, so every key appeared; with only offer_id
        // and title read, the mask is -4, so bits 4, 8 and 16 stay set and mark those three
        // parameters for defaulting.
        if (mask == -32) {
            return PurchaseOptionFailed(offerId, title, subtitle, content, ctaViewOffer)
        }
        // Properties missing from the JSON take their defaults through the synthetic constructor
        val localConstructor: Constructor<PurchaseOptionFailed> = this.constructorRef
                ?: PurchaseOptionFailed::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(offerId, title, subtitle, content, ctaViewOffer, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: PurchaseOptionFailed?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offer_id")
        nullableStringAdapter.toJson(writer, value_.offerId)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)

        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)

        writer.name("cta_view_offer")
        nullableStringAdapter.toJson(writer, value_.ctaViewOffer)

        writer.endObject()
    }
}
