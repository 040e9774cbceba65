/*
 * Converts LiveShoppingData to and from JSON by reading a single "product" key and handing the
 * nested object to a product adapter, which is obtained from the Moshi instance at construction.
 * fromJson skips unknown keys and requires product to be present and non-null. toJson rejects a
 * null wrapper and otherwise writes exactly one key.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException
import java.lang.reflect.Type

import com.squareup.moshi.internal.Util as DefaultCtorMarker

class LiveShoppingDataJsonAdapter(moshi: Moshi) : JsonAdapter<LiveShoppingData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("product")
    private val productAdapter: JsonAdapter<LiveShoppingData.Product>

    init {
        val productType: Type = LiveShoppingData.Product::class.java
        // Resolved once here so that every read and write reuses the same adapter; the last
        // argument is the property name Moshi uses in its error messages.
        val productAdapter: JsonAdapter<LiveShoppingData.Product> = moshi.adapter(productType, emptySet(), "product")
        this.productAdapter = productAdapter
    }

    override fun toString(): String = buildString(38) {
        this.append("GeneratedJsonAdapter(LiveShoppingData)")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveShoppingData {
        reader.beginObject()
        var product: LiveShoppingData.Product? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    product = productAdapter.fromJson(reader)
                        ?: throw DefaultCtorMarker.unexpectedNull("product", "product", reader)
                }
            }
        }
        reader.endObject()
        // Reached only when the key never appeared, since an explicit null was already rejected
        // inside the loop.
        if (product == null) {
            throw DefaultCtorMarker.missingProperty("product", "product", reader)
        } else {
            return LiveShoppingData(product)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, data: LiveShoppingData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, data.product)
        writer.endObject()
    }
}
