/*
 * Converts Sushi.Attributes to and from JSON objects with the keys id, name, offer_stock_id,
 * stock_status and sub_tree. Reading uses the same options-index and bit-mask scheme as the other
 * adapters here: a full object goes to the plain constructor, and a partial one goes to a cached
 * reflective constructor that fills defaults. Because sub_tree is read through a Moshi
 * SelectionTree adapter, and a SelectionTree holds a list of Attributes, nested selection trees
 * are handled recursively by the two adapter kinds calling each other.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class Sushi_AttributesJsonAdapter(moshi: Moshi) : JsonAdapter<Sushi.Attributes>() {
    /**
     * Key order defines the indices 0 to 4 used by the when branches and mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "offer_stock_id",
        "stock_status",
        "sub_tree")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableStockStatusAdapter: JsonAdapter<StockStatus?> = moshi.adapter(StockStatus::class.java,
        emptySet(), "stockStatus")

    /**
     * The SelectionTree adapter from Moshi reads a nested tree, which may itself contain more
     * Attributes.
     */
    private val nullableSelectionTreeAdapter: JsonAdapter<Sushi.SelectionTree?> = moshi.adapter(Sushi.SelectionTree::class.java,
        emptySet(), "subStree")

    @Volatile
    private var constructorRef: Constructor<Sushi.Attributes>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("Sushi.Attributes").append(')')
    }

    override fun fromJson(reader: JsonReader): Sushi.Attributes? {
        var id: String? = null
        var name: String? = null
        var offerStockId: String? = null
        var stockStatus: StockStatus? = null
        var subStree: Sushi.SelectionTree? = null
        // Each bit from 0 to 4 stays set until its key is read. A remaining bit makes the
        // synthetic constructor use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    offerStockId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    stockStatus = this.nullableStockStatusAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    subStree = this.nullableSelectionTreeAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with bits 0 to 4 cleared, so all five keys were present. For example, without
        // "sub_tree" the mask is -16, and the reflective path is used.
        if (mask0 == -32) {
            return Sushi.Attributes(
                id,
                name,
                offerStockId,
                stockStatus,
                subStree
            )
        }

        var localConstructorRef: Constructor<Sushi.Attributes>? = constructorRef
        if (localConstructorRef == null) {
            // The five parameter types, then the int mask and the marker type, must match
            // Sushi.Attributes' synthetic defaults constructor exactly.
            localConstructorRef = Sushi.Attributes::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                StockStatus::class.java,
                Sushi.SelectionTree::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = localConstructorRef
        }

        // The trailing null occupies the marker parameter; mask0 selects the defaulted arguments.
        val localInstance = localConstructorRef.newInstance(
            id,
            name,
            offerStockId,
            stockStatus,
            subStree,
            mask0,
            null
        )

        return localInstance
    }

    /**
     * Throws on a null value unless wrapped with nullSafe(); otherwise writes all five keys,
     * leaving null handling to the writer.
     */
    override fun toJson(writer: JsonWriter, attributes: Sushi.Attributes?) {
        if (attributes == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, attributes.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, attributes.name)
        writer.name("offer_stock_id")
        this.nullableStringAdapter.toJson(writer, attributes.offerStockId)
        writer.name("stock_status")
        this.nullableStockStatusAdapter.toJson(writer, attributes.stockStatus)
        writer.name("sub_tree")
        this.nullableSelectionTreeAdapter.toJson(writer, attributes.subStree)
        writer.endObject()
    }
}
