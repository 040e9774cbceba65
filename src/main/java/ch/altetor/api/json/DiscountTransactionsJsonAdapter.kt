/*
 * Converts DiscountTransactions to and from JSON objects, keyed by the same snake_case names as
 * its annotations. fromJson walks the object once, matching each key to a local variable and a bit
 * in an int mask, then builds the instance. If every key appeared, it calls the normal
 * constructor; otherwise it calls a second constructor by reflection, which takes the mask and
 * applies Kotlin defaults for each missing field. toJson writes all ten keys in one fixed order.
 * The adapters for nested values come from the Moshi instance passed in at construction.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DiscountTransactionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountTransactions>() {
    /**
     * The position of each name is what selectName returns, which picks both the branch in
     * fromJson and the mask bit, so reordering this list means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("transactions_history",
            "monetized_amount", "description_link", "description_link_text", "description_text",
            "information_link", "information_text", "title", "support_link", "valid_until_text")

    private val nullableListOfTransactionHistoryAdapter:
            JsonAdapter<List<DiscountTransactions.TransactionHistory>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            DiscountTransactions.TransactionHistory::class.java), emptySet(), "transactions")

    /**
     * One adapter serves all nine string fields; the name passed here is only used to label error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "monetizedAmount")

    @Volatile
    private var constructorRef: Constructor<DiscountTransactions>? = null
    /**
     * The capacity 42 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(DiscountTransactions)")
    }

    override fun fromJson(reader: JsonReader): DiscountTransactions {
        var transactions: List<DiscountTransactions.TransactionHistory>? = null
        var monetizedAmount: String? = null
        var descriptionLink: String? = null
        var descriptionLinkText: String? = null
        var descriptionText: String? = null
        var informationLink: String? = null
        var informationText: String? = null
        var title: String? = null
        var supportLink: String? = null
        var validUntilText: String? = null
        reader.beginObject()

        // -1 has every bit set; each key read clears bit n for option n, so a bit still set at the
        // end marks a field that was absent.
        var mask = -1
        while (reader.hasNext()) {
            // If a key occurs twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    transactions = nullableListOfTransactionHistoryAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so it counts as present and
                    // passes null rather than the default (both are null here).
                    mask = mask and (1.inv())
                }

                1 -> {
                    monetizedAmount = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    descriptionLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    descriptionLinkText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    descriptionText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }

                5 -> {
                    informationLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }

                6 -> {
                    informationText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }

                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }

                8 -> {
                    supportLink = nullableStringAdapter.fromJson(reader)
                    mask = mask and (256.inv())
                }

                9 -> {
                    validUntilText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (512.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFC00 is -1 with its lowest ten bits cleared, meaning all ten keys were seen; for
        // example, an object with every key but support_link leaves bit 8 (256) set and goes the
        // reflective way.
        if (mask == 0xFFFFFC00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DiscountTransactions(transactions, monetizedAmount, descriptionLink,
                    descriptionLinkText, descriptionText, informationLink, informationText, title,
                    supportLink, validUntilText)
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<DiscountTransactions> =
                this.constructorRef ?:
                DiscountTransactions::class.java.getDeclaredConstructor(List::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).
                        also { this.constructorRef = it }
        // Example: an object with only "title" leaves mask = -1 and not 128 = 0xFFFFFF7F; the
        // constructor uses the read title and the defaults for the nine others. The trailing null
        // fills the marker parameter.
        return localConstructor.newInstance(transactions, monetizedAmount, descriptionLink,
                descriptionLinkText, descriptionText, informationLink, informationText, title,
                supportLink, validUntilText, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: DiscountTransactions?) {
        // Writing null here is an error; wrapping the adapter with nullSafe() handles null before
        // this method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in constructor order, and null fields are passed to the writer as null,
        // not skipped here.
        writer.beginObject()
        writer.name("transactions_history")
        nullableListOfTransactionHistoryAdapter.toJson(writer, value_.transactions)
        writer.name("monetized_amount")
        nullableStringAdapter.toJson(writer, value_.monetizedAmount)
        writer.name("description_link")
        nullableStringAdapter.toJson(writer, value_.descriptionLink)
        writer.name("description_link_text")
        nullableStringAdapter.toJson(writer, value_.descriptionLinkText)
        writer.name("description_text")
        nullableStringAdapter.toJson(writer, value_.descriptionText)
        writer.name("information_link")
        nullableStringAdapter.toJson(writer, value_.informationLink)
        writer.name("information_text")
        nullableStringAdapter.toJson(writer, value_.informationText)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("support_link")
        nullableStringAdapter.toJson(writer, value_.supportLink)
        writer.name("valid_until_text")
        nullableStringAdapter.toJson(writer, value_.validUntilText)
        writer.endObject()
    }

}
