/*
 * Maps Offer.StatusText to and from a JSON object of eight nullable string fields with snake_case
 * keys, from "title_over" to "continue_order_button". fromJson reads keys in any order, skips
 * unknown ones and clears one bit of a mask for each key it recognises. If all eight arrived it
 * calls the regular constructor. Otherwise a reflective defaults constructor, cached after the
 * first lookup, receives the mask so that missing properties take their declared defaults. toJson
 * writes all eight keys in the same fixed order every time.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [Offer.StatusText].
 */
class Offer_StatusTextJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.StatusText>() {

    /**
     * The index of each key is what selectName returns. Key n drives branch n in fromJson and
     * clears mask bit 1 shl n, so reordering this list changes both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title_over",
        "title_reserved",
        "title_already_ordered",
        "stock_reserved_button",
        "catchphrase_reserved",
        "title_sold_out",
        "catchphrase_sold_out",
        "continue_order_button"
    )

    /**
     * One String adapter is shared by all eight fields, since every property has the same nullable
     * String type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titleOver")

    @Volatile
    private var constructorRef: Constructor<Offer.StatusText>? = null

    override fun toString(): String =
        buildString(capacity = 38) { append("GeneratedJsonAdapter(").append("Offer.StatusText").append(')') }

    override fun fromJson(reader: JsonReader): Offer.StatusText {
        reader.beginObject()

        // Example: input holding only "title_over" and "title_sold_out" clears bits 0x01 and 0x20,
        // which leaves mask0 equal to the inverse of 0x21 (-34).
        var mask0 = -1
        var titleOver: String? = null
        var titleReserved: String? = null
        var titleAlreadyOrdered: String? = null
        var stockReservedButton: String? = null
        var catchphraseReserved: String? = null
        var titleSoldOut: String? = null
        var catchphraseSoldOut: String? = null
        var continueOrderButton: String? = null

        while (reader.hasNext() == true) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their whole value, so extra server
                    // fields do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    titleOver = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    titleReserved = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    titleAlreadyOrdered = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    stockReservedButton = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    catchphraseReserved = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    titleSoldOut = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    catchphraseSoldOut = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    continueOrderButton = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, otherwise the synthetic defaults one.
        return if (mask0 == 0x000000ff.inv()) {
            // The constructor's parameter names are spelled differently from the locals
            // (titleSoldout, catchphraseSoldout, continuerOrderButton), so these named arguments
            // must follow the constructor and not the JSON keys.
            Offer.StatusText(
                titleOver = titleOver,
                titleReserved = titleReserved,
                titleAlreadyOrdered = titleAlreadyOrdered,
                stockReservedButton = stockReservedButton,
                catchphraseReserved = catchphraseReserved,
                titleSoldout = titleSoldOut,
                catchphraseSoldout = catchphraseSoldOut,
                continuerOrderButton = continueOrderButton
            )
        } else {
            // The parameter list is eight String slots, then the Int mask, then the marker slot.
            // The arguments to newInstance below must keep exactly this order.
            val constructor = constructorRef
                ?: Offer.StatusText::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // The marker argument is passed null; a set bit in mask0 makes the constructor use
            // that property's default in place of the null local.
            constructor.newInstance(
                titleOver,
                titleReserved,
                titleAlreadyOrdered,
                stockReservedButton,
                catchphraseReserved,
                titleSoldOut,
                catchphraseSoldOut,
                continueOrderButton,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Offer.StatusText?) {
        // Only non-null values can be written; nullable callers must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The names written here must stay identical to the keys in options, or output written by
        // toJson would no longer be recognised by fromJson.
        writer.name("title_over")
        nullableStringAdapter.toJson(writer, value.titleOver)
        writer.name("title_reserved")
        nullableStringAdapter.toJson(writer, value.titleReserved)
        writer.name("title_already_ordered")
        nullableStringAdapter.toJson(writer, value.titleAlreadyOrdered)
        writer.name("stock_reserved_button")
        nullableStringAdapter.toJson(writer, value.stockReservedButton)
        writer.name("catchphrase_reserved")
        nullableStringAdapter.toJson(writer, value.catchphraseReserved)
        writer.name("title_sold_out")
        nullableStringAdapter.toJson(writer, value.titleSoldout)
        writer.name("catchphrase_sold_out")
        nullableStringAdapter.toJson(writer, value.catchphraseSoldout)
        writer.name("continue_order_button")
        nullableStringAdapter.toJson(writer, value.continuerOrderButton)
        writer.endObject()
    }
}
