/*
 * Converts Universe objects to and from JSON by hand, using delegate adapters obtained from Moshi
 * at construction. fromJson walks the object's keys against a fixed name table and records in a
 * bitmask which keys appeared. That mask decides whether the plain constructor or a reflectively
 * looked-up defaults constructor builds the result, and the looked-up constructor is cached for
 * later calls. toJson writes the same nine keys in the same order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UniverseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Universe>() {

    @Volatile
    private var constructorRef: Constructor<Universe>? = null

    /**
     * Order matters: selectName returns the index of the matched name, so position 0 is "id" and
     * position 8 is "thematics", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "emoji", "anchor",
            "website_tracking_id", "website_id", "display_first", "offers", "thematics")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableDisplayFirstAdapter: JsonAdapter<Universe.DisplayFirst?> =
            moshi.adapter(Universe.DisplayFirst::class.java, emptySet(), "displayFirst")

    private val nullableListOfOfferMosaicAdapter: JsonAdapter<List<OfferMosaic>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, OfferMosaic::class.java),
            emptySet(), "offers")

    private val nullableListOfThematicAdapter: JsonAdapter<List<Thematic>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Thematic::class.java),
            emptySet(), "thematics")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Universe").append(')')
    }

    override fun fromJson(reader: JsonReader): Universe? {
        var result: Universe? = null
        // Starts with all 32 bits set. Each key read clears its own bit, from id at bit 0 up to
        // thematics at bit 8, so the bits still set mark properties absent from the JSON.
        var mask0 = -1
        var id: String? = null
        var name: String? = null
        var emoji: String? = null
        var anchor: String? = null
        var websiteTrackingId: String? = null
        var websiteId: String? = null
        var displayFirst: Universe.DisplayFirst? = null
        var offers: List<OfferMosaic>? = null
        var thematics: List<Thematic>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so the reader stays positioned at the
                    // next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the property is passed as
                    // null rather than defaulted; both cases end as null here.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    emoji = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    anchor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    websiteTrackingId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    websiteId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    displayFirst = nullableDisplayFirstAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    offers = nullableListOfOfferMosaicAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    thematics = nullableListOfThematicAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
            }
        }
        reader.endObject()
        // Seeing all nine keys leaves only the high 23 bits set, which is 0xfffffe00, so every
        // value is known and the primary constructor is called directly.
        if (mask0 == 0xfffffe00.toInt()) {
            result = Universe(
                id = id,
                name = name,
                emoji = emoji,
                anchor = anchor,
                websiteTrackingId = websiteTrackingId,
                websiteId = websiteId,
                displayFirst = displayFirst,
                offers = offers,
                thematics = thematics
            )
        } else {
            // Otherwise some defaults are needed. The Kotlin synthetic constructor takes the nine
            // values plus the mask and a marker, and uses the declared default for each parameter
            // whose bit is still set.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                localConstructorRef =
                        Universe::class.java.getDeclaredConstructor(
                                String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Universe.DisplayFirst::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructorRef
            }
            // Example: JSON with only id and name gives mask 0xfffffffc, so bits 2 to 8 stay set.
            // Emoji through thematics then take their null defaults, while id and name use the
            // values read.
            result = localConstructorRef.newInstance(
                    id,
                    name,
                    emoji,
                    anchor,
                    websiteTrackingId,
                    websiteId,
                    displayFirst,
                    offers,
                    thematics,
                    mask0,
                    null)
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Universe?) {
        if (value_ == null) {
            // Null objects are rejected here; callers that need to write null wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is named even when its value is null; Moshi's writer drops such a pair unless
        // serializeNulls is enabled.
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("emoji")
        nullableStringAdapter.toJson(writer, value_.emoji)
        writer.name("anchor")
        nullableStringAdapter.toJson(writer, value_.anchor)
        writer.name("website_tracking_id")
        nullableStringAdapter.toJson(writer, value_.websiteTrackingId)
        writer.name("website_id")
        nullableStringAdapter.toJson(writer, value_.websiteId)
        writer.name("display_first")
        nullableDisplayFirstAdapter.toJson(writer, value_.displayFirst)
        writer.name("offers")
        nullableListOfOfferMosaicAdapter.toJson(writer, value_.offers)
        writer.name("thematics")
        nullableListOfThematicAdapter.toJson(writer, value_.thematics)
        writer.endObject()
    }
}
