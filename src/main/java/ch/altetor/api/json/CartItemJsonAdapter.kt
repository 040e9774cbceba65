/*
 * Converts CartItem to and from a JSON object one key at a time, using child adapters obtained
 * from the Moshi instance at construction. fromJson accepts keys in any order and tracks in a bit
 * mask which of the thirteen properties appeared. If all of them appeared, it calls the ordinary
 * constructor; otherwise it falls back to the Kotlin synthetic defaults constructor, which is
 * looked up by reflection and cached. toJson writes all thirteen keys in a fixed order and hands
 * display_details to whatever adapter Moshi supplies for DisplayDetails.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for the [CartItem] class.
 */
class CartItemJsonAdapter(moshi: Moshi) : JsonAdapter<CartItem>() {

    /**
     * The position of each name here is the index that selectName returns, so it drives both the
     * when branch and the mask bit in fromJson. Inserting or reordering a name shifts every branch
     * after it.
     */
    private val options = JsonReader.Options.of(
        "id", "lot_quantity", "display_title", "display_subtitle",
        "image_url", "warning_message", "has_stock_available",
        "monetized_lot_price", "lot_price", "offer_stock_id",
        "full_name", "display_details", "bundle_id"
    )

    /**
     * This one String adapter serves all nine string properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "id")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null becomes a Kotlin null
     * rather than failing; the Boolean and Float lookups below do the same.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, Util.NO_ANNOTATIONS, "lotQuantity")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, Util.NO_ANNOTATIONS, "hasStockAvailable")

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, Util.NO_ANNOTATIONS, "lotPrice")

    /**
     * The parameterized List type lets Moshi build a list adapter that delegates each element to
     * the adapter it finds for DisplayDetails.
     */
    private val nullableListOfDisplayDetailsAdapter: JsonAdapter<List<CartItem.DisplayDetails>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CartItem.DisplayDetails::class.java
            ), emptySet(), "displayDetails"
        )

    /**
     * Holds the reflective defaults constructor once it has been found, so later partial objects
     * skip the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CartItem>? = null

    override fun fromJson(reader: JsonReader): CartItem {
        // All 32 bits start set, and option n clears bit n. When parsing ends, a bit that is still
        // set marks a property whose key never appeared.
        var mask = -1
        reader.beginObject()
        var id: String? = null
        var lotQuantity: Int? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrl: String? = null
        var message: String? = null
        var hasStockAvailable: Boolean? = null
        var monetizedLotPrice: String? = null
        var lotPrice: Float? = null
        var offerStockId: String? = null
        var fullName: String? = null
        var displayDetails: List<CartItem.DisplayDetails>? = null
        var bundleId: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and clearing its bit a second time
            // changes nothing.
            when (reader.selectName(options)) {
                -1 -> {
                    // A failed selectName leaves the name unconsumed, so both the name and its
                    // whole value, nested objects included, must be skipped before reading on.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // For example, if only id and lot_quantity are present, bits 0 and 1 are
                    // cleared and the mask ends at 0xfffffffc, which is -4.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    lotQuantity = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    hasStockAvailable = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    monetizedLotPrice = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    lotPrice = nullableFloatAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    offerStockId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    displayDetails = nullableListOfDisplayDetailsAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    bundleId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
            }
        }
        reader.endObject()

        // 0xffffe000 has its low 13 bits clear, so this branch runs only when every key appeared.
        // A key whose value was JSON null still counts as present.
        if (mask == 0xffffe000.toInt()) {
            return CartItem(
                id = id,
                lotQuantity = lotQuantity,
                title = title,
                subtitle = subtitle,
                imageUrl = imageUrl,
                message = message,
                hasStockAvailable = hasStockAvailable,
                monetizedLotPrice = monetizedLotPrice,
                lotPrice = lotPrice,
                offerStockId = offerStockId,
                fullName = fullName,
                displayDetails = displayDetails,
                bundleId = bundleId
            )
        }

        // Any missing key leads here. The synthetic constructor takes the 13 values, then the
        // mask, whose set bits make Kotlin apply the declared default for that parameter, then a
        // marker slot that is passed null.
        var ctorRef = constructorRef
        if (ctorRef == null) {
            // These types must match the compiler-generated signature exactly: boxed classes for
            // the nullable Int, Boolean and Float, the raw List class, and a primitive int for the
            // mask. Any mismatch throws NoSuchMethodException the first time a partial object is
            // parsed.
            ctorRef = CartItem::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                Float::class.javaObjectType,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            // Two threads may race through the lookup; each stores an equivalent constructor, so
            // the only cost is a repeated reflective search.
            constructorRef = ctorRef
        }
        // The argument order must mirror the parameter types above. The leftover mask bits above
        // bit 12 lie outside the 13 parameters.
        return ctorRef.newInstance(
            id, lotQuantity, title, subtitle, imageUrl, message, hasStockAvailable,
            monetizedLotPrice, lotPrice, offerStockId, fullName, displayDetails, bundleId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CartItem?) {
        // A null CartItem is rejected outright. Callers that need to write null must wrap this
        // adapter with nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Every key is written even when its value is null, and the writer's own null setting
        // decides whether such a pair appears in the output.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("lot_quantity")
        nullableIntAdapter.toJson(writer, value.lotQuantity)
        writer.name("display_title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("display_subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("warning_message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("has_stock_available")
        nullableBooleanAdapter.toJson(writer, value.hasStockAvailable)
        writer.name("monetized_lot_price")
        nullableStringAdapter.toJson(writer, value.monetizedLotPrice)
        writer.name("lot_price")
        nullableFloatAdapter.toJson(writer, value.lotPrice)
        writer.name("offer_stock_id")
        nullableStringAdapter.toJson(writer, value.offerStockId)
        writer.name("full_name")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("display_details")
        nullableListOfDisplayDetailsAdapter.toJson(writer, value.displayDetails)
        writer.name("bundle_id")
        nullableStringAdapter.toJson(writer, value.bundleId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartItem)"
    }
}
