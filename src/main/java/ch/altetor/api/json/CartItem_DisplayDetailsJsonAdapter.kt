/*
 * Converts DisplayDetails to and from a JSON object with two string keys, quantity and details,
 * reading them through a single String adapter. fromJson follows the same mask scheme as the
 * CartItem adapter: it uses the primary constructor when both keys appear and otherwise a cached
 * synthetic defaults constructor.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for the [CartItem.DisplayDetails] class.
 */
class CartItem_DisplayDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<CartItem.DisplayDetails>() {

    /**
     * Index 0 maps to quantity and index 1 to details. The JSON key is details, while the property
     * is named detail.
     */
    private val options = JsonReader.Options.of("quantity", "details")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, Util.NO_ANNOTATIONS, "quantity")

    @Volatile
    private var constructorRef: Constructor<CartItem.DisplayDetails>? = null

    override fun fromJson(reader: JsonReader): CartItem.DisplayDetails {
        // Each bit stays set until its key is read; bit 0 is quantity and bit 1 is details.
        var mask = -1
        reader.beginObject()
        var quantity: String? = null
        var detail: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    quantity = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // -4 is 0xfffffffc, meaning both low bits are cleared and both keys appeared. For example,
        // if only quantity was present, the mask is -2 and parsing falls through to the reflective
        // path.
        if (mask == -4) {
            return CartItem.DisplayDetails(quantity, detail)
        }

        var ctorRef = constructorRef
        if (ctorRef == null) {
            ctorRef = CartItem.DisplayDetails::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = ctorRef
        }
        // The mask's set bits make the synthetic constructor apply the null defaults for missing
        // keys. The trailing null fills the marker parameter.
        return ctorRef.newInstance(quantity, detail, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: CartItem.DisplayDetails?) {
        // A null value is refused here, so nullable use requires nullSafe.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value.quantity)
        writer.name("details")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartItem.DisplayDetails)"
    }
}
