/*
 * Converts CouponCodeItem to and from JSON objects with snake_case keys. Each field's value is
 * passed to an adapter that Moshi resolves once, at construction. When reading, fromJson collects
 * fields into locals, builds the item through its constructor, and then assigns used only if that
 * key appeared. When writing, toJson emits all eight keys in a fixed order, including the null
 * ones. This way used round-trips through JSON even though it is not a constructor property.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import org.joda.time.DateTime

class CouponCodeItemJsonAdapter(moshi: Moshi) : JsonAdapter<CouponCodeItem>() {
    /**
     * The position of each name in this list is the index selectName returns, so the order must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offer_id", "last_order_created_at", "website_identifier",
            "image_url", "title", "subtitle", "availability_text",
            "used"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "offerId")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "lastPurchaseOfferOn")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, kotlin.collections.emptySet(), "used")

    override fun fromJson(reader: JsonReader): CouponCodeItem? {
        reader.beginObject()
        var offerId: String? = null
        var lastPurchaseOfferOn: DateTime? = null
        var websiteIdentifier: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var subtitle: String? = null
        var availabilityText: String? = null
        var used: Boolean? = null
        var usedSet = false
        while (reader.hasNext()) {
            // An unknown key gives -1, and the key is skipped together with its value, so
            // unrecognised keys do not make parsing fail.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> offerId = nullableStringAdapter.fromJson(reader)
                1 -> lastPurchaseOfferOn = nullableDateTimeAdapter.fromJson(reader)
                2 -> websiteIdentifier = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> subtitle = nullableStringAdapter.fromJson(reader)
                6 -> availabilityText = nullableStringAdapter.fromJson(reader)
                // usedSet separates an explicit "used": null from an absent key. With the field's
                // default of null, both cases leave the item in the same state.
                7 -> {
                    used = nullableBooleanAdapter.fromJson(reader)
                    usedSet = true
                }
            }
        }
        reader.endObject()
        // Absent keys keep their null locals, which match the constructor defaults; for example,
        // {"title":"A"} yields an item with only title set.
        val result = CouponCodeItem(offerId, lastPurchaseOfferOn, websiteIdentifier, imageUrl, title, subtitle, availabilityText)
        if (usedSet) {
            result.used = used
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CouponCodeItem?) {
        if (value == null) {
            // This adapter accepts only non-null values; a caller that must write null wraps it
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offer_id")
        nullableStringAdapter.toJson(writer, value.offerId)
        writer.name("last_order_created_at")
        nullableDateTimeAdapter.toJson(writer, value.lastPurchaseOfferOn)
        writer.name("website_identifier")
        nullableStringAdapter.toJson(writer, value.websiteIdentifier)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("availability_text")
        nullableStringAdapter.toJson(writer, value.availabilityText)
        writer.name("used")
        // Null fields go out as JSON null; if the writer's serializeNulls is off, Moshi drops both
        // the name and the value.
        nullableBooleanAdapter.toJson(writer, value.used)
        writer.endObject()
    }

    /**
     * Gives a fixed label naming the adapter's target type, whatever its state.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("CouponCodeItem").append(')')
    }
}
