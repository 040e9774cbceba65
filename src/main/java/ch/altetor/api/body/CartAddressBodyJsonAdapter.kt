/*
 * Reads and writes CartAddressBody as a JSON object with one "cart" key, and hands the nested
 * object to a Cart adapter obtained from Moshi. fromJson walks the keys and ignores unknown ones.
 * It fails if cart is null or absent. toJson rejects a null value.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CartAddressBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartAddressBody>() {

    /**
     * selectName returns 0 for "cart" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cart")

    private val cartAdapter: JsonAdapter<CartAddressBody.Cart> =
        moshi.adapter(CartAddressBody.Cart::class.java, emptySet(), "cart")

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("CartAddressBody")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CartAddressBody {
        var cart: CartAddressBody.Cart? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for cart is rejected here; an absent key is caught after the loop.
                0 -> cart = cartAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cart", "cart", reader)

                -1 -> {
                    // An unknown key is consumed together with its value so the loop can move on.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs after endObject, so a missing cart fails only once the whole object has
        // been read.
        return CartAddressBody(
            cart = cart ?: throw missingProperty("cart", "cart", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: CartAddressBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart")
        cartAdapter.toJson(writer, value.cart)
        writer.endObject()
    }
}
