/*
 * Reads and writes a PaymentState as a JSON object with "error" and "order" keys, passing each
 * value to an adapter taken from Moshi. fromJson records which keys appeared in a bitmask. When
 * both keys appeared it calls the plain constructor. Otherwise it uses a reflective constructor
 * that fills in the declared defaults for absent fields. toJson writes both keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

internal class PaymentStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentState>() {
    /**
     * The index order must match the when branches in fromJson: 0 is "error" and 1 is "order".
     */
    private val options = JsonReader.Options.of("error", "order")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")
    private val nullableOrderAdapter: JsonAdapter<Order?> =
        moshi.adapter(Order::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<PaymentState>? = null

    override fun fromJson(reader: JsonReader): PaymentState? {
        reader.beginObject()
        var error: String? = null
        var order: Order? = null
        // The mask starts with all bits set, and each key read clears its own bit. A key sent with
        // a JSON null still counts as present, and a repeated key overwrites the earlier value.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> { error = nullableStringAdapter.fromJson(reader); mask = mask and 0xfffffffe.toInt() }
                1 -> { order = nullableOrderAdapter.fromJson(reader); mask = mask and 0xfffffffd.toInt() }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both cleared, so both keys were present and no default is
        // needed.
        if (mask == -4) {
            return PaymentState(error, order)
        }
        // Kotlin's defaults constructor takes the values, the mask and a marker, and set bits mark
        // the arguments to replace with declared defaults. It is looked up once and cached.
        val ctor = constructorRef ?: PaymentState::class.java.getDeclaredConstructor(
            String::class.java, Order::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return ctor.newInstance(error, order, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PaymentState?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error"); nullableStringAdapter.toJson(writer, value.error)
        writer.name("order"); nullableOrderAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PaymentState)"
}
