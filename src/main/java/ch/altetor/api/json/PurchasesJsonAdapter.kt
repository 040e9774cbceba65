/*
 * Reads and writes Purchases as a JSON object with optional purchases and meta keys, passing each
 * value to adapters obtained from Moshi for a list of Purchase and for PurchasesMeta. fromJson
 * records in a bitmask which keys it saw. With both keys present it calls the constructor
 * directly. Otherwise it passes the mask to a cached reflective constructor, so missing properties
 * take their declared null defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class PurchasesJsonAdapter(moshi: Moshi) : JsonAdapter<Purchases>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchases", "meta")

    /**
     * The parameterized List<Purchase> type is built at runtime so that Moshi resolves an element
     * adapter for Purchase.
     */
    private val nullableListOfPurchaseAdapter: JsonAdapter<List<Purchase>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, Purchase::class.javaObjectType), emptySet(), "purchases")
    private val nullablePurchasesMetaAdapter: JsonAdapter<Purchases.PurchasesMeta?> = moshi.adapter(Purchases.PurchasesMeta::class.java, emptySet(), "meta")

    @Volatile
    private var constructorRef: Constructor<Purchases>? = null

    /**
     * 31 is the exact length: the 21-character prefix, the 9-character name and a closing
     * parenthesis.
     */
    public override fun toString(): String = kotlin.text.StringBuilder(31).apply {
            append("GeneratedJsonAdapter(").append("Purchases").append(')')
        }.toString()

    public override fun fromJson(reader: JsonReader): Purchases {
        var purchases: List<Purchase>? = null
        var meta: Purchases.PurchasesMeta? = null
        // Each property read from the JSON clears its bit
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    purchases = nullableListOfPurchaseAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    meta = nullablePurchasesMetaAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both low bits are cleared; an object holding only meta gives -2, so bit 1 stays
        // set and purchases falls back to its default of null.
        if (mask == -4) {
            return Purchases(purchases, meta)
        }
        // Properties missing from the JSON take their defaults through the synthetic constructor
        val localConstructor: Constructor<Purchases> = this.constructorRef
                ?: Purchases::class.java.getDeclaredConstructor(
                        List::class.java, Purchases.PurchasesMeta::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(purchases, meta, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Purchases?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always emitted; a null property becomes JSON null or is dropped, depending
        // on the writer's serializeNulls setting.
        writer.name("purchases")
        nullableListOfPurchaseAdapter.toJson(writer, value_.purchases)

        writer.name("meta")
        nullablePurchasesMetaAdapter.toJson(writer, value_.meta)

        writer.endObject()
    }
}
