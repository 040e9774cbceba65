/*
 * Decodes and encodes CartDocument as a two-key object, passing each value to the Cart or
 * Cart.CartMeta adapter obtained from Moshi. Unlike the campaign adapters it keeps no mask and
 * calls the constructor directly, so a missing key simply leaves its argument null.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class CartDocumentJsonAdapter(moshi: Moshi) : JsonAdapter<CartDocument>() {

    private val options = JsonReader.Options.of("cart", "meta")

    private val nullableCartAdapter = moshi.adapter<Cart?>(Cart::class.java, emptySet(), "cart")
    private val nullableCartMetaAdapter =
        moshi.adapter<Cart.CartMeta?>(Cart.CartMeta::class.java, emptySet(), "meta")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): CartDocument {
        reader.beginObject()

        var cart: Cart? = null
        var meta: Cart.CartMeta? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "cart" or "meta" repeats, the later value replaces the earlier one.
                0 -> cart = nullableCartAdapter.fromJson(reader)
                1 -> meta = nullableCartMetaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return CartDocument(cart, meta)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: CartDocument?) {
        // A null root value is rejected; nullable output needs the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Both keys are always written, in options order, and the writer's null setting decides
        // whether null values appear.
        writer.beginObject()
        writer.name("cart")
        nullableCartAdapter.toJson(writer, value_.cart)
        writer.name("meta")
        nullableCartMetaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String {
        // 34 = 21 prefix characters + 12 for the type name + 1 closing parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("CartDocument").append(')')
        }
    }
}
