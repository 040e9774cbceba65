/*
 * Converts DiscountTransactions.TransactionHistory to and from a JSON object with Moshi. fromJson
 * walks the object's keys, hands each known key to its delegate adapter and clears one mask bit
 * per key seen. The mask then chooses between the plain constructor and a reflective call to the
 * Kotlin defaults constructor. toJson writes all seven keys in a fixed order through the same
 * delegates. The only state kept between calls is the cached reflective constructor.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime
import java.lang.reflect.Constructor

class DiscountTransactions_TransactionHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DiscountTransactions.TransactionHistory>() {
    /**
     * Key order fixes the indexes that selectName returns, from title as 0 to type as 6, and each
     * index must match its branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "monetized_amount", "reason",
            "reason_link", "subtitle", "date", "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(DateTime::class.java, emptySet(), "date")

    private val nullableTypeAdapter: JsonAdapter<DiscountTransactions.TransactionHistory.Type?> = moshi.adapter(DiscountTransactions.TransactionHistory.Type::class.java,
            emptySet(), "type")

    /**
     * Volatile so that a constructor stored by one thread is seen by the others; until one is
     * stored, each caller may do its own lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DiscountTransactions.TransactionHistory>? = null

    /**
     * Capacity 61 is the exact length of the result: 21 for the prefix, 39 for the class name and
     * 1 for the parenthesis.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("DiscountTransactions.TransactionHistory").append(')')
    }

    override fun fromJson(reader: JsonReader): DiscountTransactions.TransactionHistory {
        var title: String? = null
        var monetizedAmount: String? = null
        var reason: String? = null
        var reasonLink: String? = null
        var subtitle: String? = null
        var date: DateTime? = null
        var type: DiscountTransactions.TransactionHistory.Type? = null

        // Starts with all bits set, and bit n is cleared when the key at index n of options is
        // read, even if its value is JSON null. An explicit null therefore replaces the default,
        // while an absent key keeps it. If a key repeats, the last value wins.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    monetizedAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    reason = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    reasonLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    date = nullableDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown name must be consumed too, or the next selectName
                    // would land on that value instead of a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is -1 with only the low seven bits cleared, so every key was present. A body
        // with only title and date leaves 0xffffffde and takes the reflective branch.
        if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DiscountTransactions.TransactionHistory(
                title,
                monetizedAmount,
                reason,
                reasonLink,
                subtitle,
                date,
                type
            )
        } else {
            // The defaults constructor takes the seven values, then the mask, whose still-set bits
            // mark parameters that get their defaults, then a null marker. For the title-and-date
            // body, bits 1 to 4 and 6 stay set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DiscountTransactions.TransactionHistory> =
                this.constructorRef
                    ?: DiscountTransactions.TransactionHistory::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, DateTime::class.java, DiscountTransactions.TransactionHistory.Type::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    title,
                    monetizedAmount,
                    reason,
                    reasonLink,
                    subtitle,
                    date,
                    type,
                    mask0,
                    null
                )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null. Null properties are still passed to
     * their delegates, and Moshi's writer drops such pairs unless serializeNulls is on.
     */
    override fun toJson(writer: JsonWriter, value_: DiscountTransactions.TransactionHistory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("monetized_amount")
        nullableStringAdapter.toJson(writer, value_.monetizedAmount)
        writer.name("reason")
        nullableStringAdapter.toJson(writer, value_.reason)
        writer.name("reason_link")
        nullableStringAdapter.toJson(writer, value_.reasonLink)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("date")
        nullableDateTimeAdapter.toJson(writer, value_.date)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
