/*
 * Reads and writes PaymentMethod JSON objects key by key, handing each value to a Moshi adapter
 * for its type. While reading, a bit mask records which of the six keys appeared. If all six did,
 * the primary constructor is called directly. Otherwise the Kotlin default-arguments constructor
 * is found once by reflection, cached, and passed the mask, so absent properties get their
 * declared defaults. Writing emits a name for every one of the six properties in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PaymentMethodJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentMethod>() {
    /**
     * The order fixes the indices selectName returns, from 0 for name to 5 for display_save_card.
     * These must match the when branches and the mask bits below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "display_name", "code",
            "invoice_fees", "restriction", "display_save_card")

    /**
     * A single String adapter serves name, display_name and code.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val nullableInvoiceFeesAdapter: JsonAdapter<PaymentMethod.InvoiceFees?> =
            moshi.adapter(PaymentMethod.InvoiceFees::class.java, emptySet(), "invoiceFees")

    private val nullableRestrictionAdapter: JsonAdapter<PaymentMethod.Restriction?> =
            moshi.adapter(PaymentMethod.Restriction::class.java, emptySet(), "restriction")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "displaySaveCard")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. Two threads racing
     * may both look it up, and the later write stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PaymentMethod>? = null

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PaymentMethod").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentMethod {
        var name: String? = null
        var displayName: String? = null
        var code: String? = null
        var invoiceFees: PaymentMethod.InvoiceFees? = null
        var restriction: PaymentMethod.Restriction? = null
        var displaySaveCard: Boolean? = null
        // Starts with all bits set. Reading a key clears its bit: 1 for name, 2 display_name, 4
        // code, 8 invoice_fees, 16 restriction, 32 display_save_card. Any bit still set tells the
        // default constructor to use that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    invoiceFees = nullableInvoiceFeesAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    restriction = nullableRestrictionAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    displaySaveCard = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its low six bits cleared, meaning every key was present, even if
        // its value was JSON null. For example, an object holding only name and code clears bits 1
        // and 4, leaving 0xfffffffa, so it takes the reflective path.
        if (mask == 0xffffffc0.toInt()) {
            return PaymentMethod(
                name = name,
                displayName = displayName,
                code = code,
                invoiceFees = invoiceFees,
                restriction = restriction,
                displaySaveCard = displaySaveCard
            )
        } else {
            // The parameter types must match the synthetic constructor: the six properties, then
            // the int mask, then the marker, which is passed as null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaymentMethod> = this.constructorRef ?:
                    PaymentMethod::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, PaymentMethod.InvoiceFees::class.java,
                    PaymentMethod.Restriction::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java).also { this.constructorRef = it }
            return localConstructor.newInstance(name, displayName, code, invoiceFees, restriction,
                    displaySaveCard, mask, null)
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; callers need a nullSafe wrapper for
     * that.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("display_name")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("invoice_fees")
        nullableInvoiceFeesAdapter.toJson(writer, value_.invoiceFees)
        writer.name("restriction")
        nullableRestrictionAdapter.toJson(writer, value_.restriction)
        writer.name("display_save_card")
        nullableBooleanAdapter.toJson(writer, value_.displaySaveCard)
        writer.endObject()
    }
}
