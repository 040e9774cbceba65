/*
 * Reads and writes the invoice_fees object, holding an amount and a currency, both kept as
 * strings. Reading works like the PaymentMethod adapter. Each key found clears one bit of a mask.
 * When both keys were present the constructor is called directly; otherwise a cached reflective
 * default-arguments constructor fills in the missing ones.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PaymentMethod_InvoiceFeesJsonAdapter(moshi: Moshi) :
        JsonAdapter<PaymentMethod.InvoiceFees>() {
    /**
     * Index 0 is amount and 1 is currency, matching the branches and the bits 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency")

    /**
     * One String adapter serves both amount and currency.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "amount")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod.InvoiceFees>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PaymentMethod.InvoiceFees").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentMethod.InvoiceFees {
        var amount: String? = null
        var currency: String? = null
        // Only the low two bits carry meaning. A JSON null value still clears its bit, because the
        // key was present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    currency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. With only currency present the mask is
        // 0xfffffffe, so amount falls back to its default of null through the reflective
        // constructor.
        if (mask == 0xfffffffc.toInt()) {
            return PaymentMethod.InvoiceFees(
                amount = amount,
                currency = currency
            )
        } else {
            // The lookup runs on the first partial object and is then reused through
            // constructorRef.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaymentMethod.InvoiceFees> = this.constructorRef ?:
                    PaymentMethod.InvoiceFees::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(amount, currency, mask, null)
        }
    }

    /**
     * Both names are written even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentMethod.InvoiceFees?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value_.amount)
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
