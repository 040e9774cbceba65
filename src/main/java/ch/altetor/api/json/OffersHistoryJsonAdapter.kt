/*
 * Reads and writes OffersHistory as JSON, handing the offers list and the meta object to adapters
 * fetched once from the Moshi instance. fromJson records each key it sees in a bitmask. When both
 * keys appeared, it builds the object with the normal constructor. Otherwise it uses the Kotlin
 * default-arguments constructor, which is found by reflection and cached. toJson writes the two
 * keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OffersHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OffersHistory>() {
    /**
     * The index order here fixes the selectName results used below: 0 is offers and 1 is meta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offers", "meta")

    private val nullableListOfOfferAdapter:
        JsonAdapter<List<OffersHistory.Offer>?> = moshi.adapter(Types.newParameterizedType(List::class.java, OffersHistory.Offer::class.java), emptySet(), "offers")

    private val nullableMetaAdapter: JsonAdapter<OffersHistory.Meta?> = moshi.adapter(OffersHistory.Meta::class.java, emptySet(), "meta")

    /**
     * This is looked up lazily on the first decode that lacks a key; concurrent first calls may
     * each look it up, and each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<OffersHistory>? = null

    /**
     * A capacity of 35 matches the length of GeneratedJsonAdapter(OffersHistory).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("OffersHistory").append(')')
    }

    override fun fromJson(reader: JsonReader): OffersHistory {
        var offers: List<OffersHistory.Offer>? = null
        var meta: OffersHistory.Meta? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key yields -1 and is skipped along with its value; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    offers = nullableListOfOfferAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    meta = nullableMetaAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits are cleared here: -1 with 0x1 and 0x2 removed is -4, so no defaults are
        // needed.
        if (mask == -4) {
            return OffersHistory(
                offers = offers,
                meta = meta
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<OffersHistory> = constructorRef ?:
            OffersHistory::class.java.getDeclaredConstructor(List::class.java,
                OffersHistory.Meta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // Set bits tell the constructor which parameters take their defaults; with only offers
        // present the mask is -2, so meta keeps its default null and the trailing null fills the
        // marker.
        return localConstructor.newInstance(
            offers,
            meta,
            mask,
            null
        )
    }

    /**
     * Both keys are always named; whether a null property is actually emitted is left to the
     * property adapter and the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OffersHistory?): Unit = kotlin.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offers")
        nullableListOfOfferAdapter.toJson(writer, value_.offers)
        writer.name("meta")
        nullableMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }
}
