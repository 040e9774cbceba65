/*
 * Converts OrderPay to and from a JSON object with the keys "order" and "mobile_token". Each value
 * is handed to an adapter taken from the Moshi instance. fromJson records in a bitmask which keys
 * appeared. When both appeared it builds with the plain constructor; otherwise it uses a
 * reflectively found defaults constructor that is cached in constructorRef. toJson writes both
 * keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class OrderPayJsonAdapter(moshi: Moshi) : JsonAdapter<OrderPay>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("order", "mobile_token")

    private val nullableOrderAdapter: JsonAdapter<Order?> = moshi.adapter(Order::class.java, emptySet(), "order")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobileToken")

    @Volatile
    private var constructorRef: Constructor<OrderPay>? = null

    /**
     * The capacity of 30 is the exact length of the returned text: 21 + 8 + 1 characters.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("OrderPay").append(')')
    }

    override fun fromJson(reader: JsonReader): OrderPay {
        var order: Order? = null
        var mobileToken: String? = null
        // Starts with every bit set. Bit 0 stands for order and bit 1 for mobileToken, and each
        // bit is cleared once its key has been read, even when the value read is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    order = nullableOrderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    mobileToken = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared. Example: {"order":{}} leaves 0xfffffffe, so
        // the else branch runs and the set bit 1 makes the constructor apply mobileToken's
        // declared default. An explicit "mobile_token": null clears the bit and passes null
        // instead.
        return if (mask0 == 0xfffffffc.toInt()) {
            OrderPay(
                order = order,
                mobileToken = mobileToken
            )
        } else {
            val localConstructor = this.constructorRef ?: OrderPay::class.java.getDeclaredConstructor(Order::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(order, mobileToken, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: OrderPay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("order")
        nullableOrderAdapter.toJson(writer, value_.order)
        writer.name("mobile_token")
        nullableStringAdapter.toJson(writer, value_.mobileToken)
        writer.endObject()
    }
}
