/*
 * Converts LiveShoppingData.Product to and from JSON by reading each of nine known keys through a
 * nullable String, Int or MediaUrls adapter obtained from Moshi at construction. fromJson records
 * in a bitmask which keys appeared. When all nine appeared it calls the normal constructor;
 * otherwise it calls Kotlin's default-argument constructor through reflection and caches that
 * constructor for later reads. toJson writes all nine keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Type

import com.squareup.moshi.internal.Util as DefaultCtorMarker

class LiveShoppingData_ProductJsonAdapter(moshi: Moshi) : JsonAdapter<LiveShoppingData.Product>() {

    /**
     * The position of a name in this list is what selectName returns and what the when branches in
     * fromJson switch on, so the order must match the bit assigned to each property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "subtitle", "offer_price_text", "regular_price_text", "remaining_stock_percent", "image_url", "cta", "action_url")

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableIntAdapter: JsonAdapter<Int?>

    private val nullableMediaUrlsAdapter: JsonAdapter<MediaUrls?>

    @Volatile
    private var constructorRef: Constructor<LiveShoppingData.Product>? = null

    init {
        val productType: Type = String::class.java
        nullableStringAdapter = moshi.adapter(productType, emptySet(), "id")
        val intType: Type = Int::class.javaObjectType
        nullableIntAdapter = moshi.adapter(intType, emptySet(), "remainingStockPercent")
        val type: Type = MediaUrls::class.java
        nullableMediaUrlsAdapter = moshi.adapter(type, emptySet(), "imageUrl")
    }

    override fun toString(): String = buildString(46) {
        this.append("GeneratedJsonAdapter(LiveShoppingData.Product)")
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LiveShoppingData.Product {
        reader.beginObject()
        // Each bit still set marks a property that was absent and takes its default value
        var i: Int = -1
        var id: String? = null
        var title: String? = null
        var subtitle: String? = null
        var offerPriceText: String? = null
        var regularPriceText: String? = null
        var remainingStockPercent: Int? = null
        var imageUrl: MediaUrls? = null
        var cta: String? = null
        var actionUrl: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Each branch clears the bit 1 shl index, here bit 0 for "id". The bit is
                    // cleared even when the value read is null, because an explicit null still
                    // counts as present.
                    i = i and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    i = i and 2.inv()
                }
                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    i = i and 4.inv()
                }
                3 -> {
                    offerPriceText = nullableStringAdapter.fromJson(reader)
                    i = i and 8.inv()
                }
                4 -> {
                    regularPriceText = nullableStringAdapter.fromJson(reader)
                    i = i and 16.inv()
                }
                5 -> {
                    remainingStockPercent = nullableIntAdapter.fromJson(reader)
                    i = i and 32.inv()
                }
                6 -> {
                    imageUrl = nullableMediaUrlsAdapter.fromJson(reader)
                    i = i and 64.inv()
                }
                7 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    i = i and 128.inv()
                }
                8 -> {
                    actionUrl = nullableStringAdapter.fromJson(reader)
                    i = i and 256.inv()
                }
            }
        }
        reader.endObject()
        // With nine properties, clearing bits 0 to 8 of -1 leaves -512, which means every key was
        // present. If only "cta" was missing, bit 7 (128) stays set, so i is -384 and the
        // reflective branch runs.
        return if (i == -512) {
            LiveShoppingData.Product(id, title, subtitle, offerPriceText, regularPriceText, remainingStockPercent, imageUrl, cta, actionUrl)
        } else {
            // The lookup matches the default-argument constructor: the nine property types, then
            // an int mask and the marker type. Int is looked up as its boxed class for the
            // nullable property but as the primitive type for the mask.
            val localConstructor: Constructor<LiveShoppingData.Product> = this.constructorRef
                ?: LiveShoppingData.Product::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, MediaUrls::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passing i as the mask makes the constructor use each parameter's default wherever
            // its bit is set; the trailing marker argument is null.
            localConstructor.newInstance(id, title, subtitle, offerPriceText, regularPriceText, remainingStockPercent, imageUrl, cta, actionUrl, i, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, product: LiveShoppingData.Product?) {
        if (product == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // Null values also go through the nullable adapters, so whether a key with a null
            // value appears in the output depends on the writer's null-serialization setting.
            writer.beginObject()
            writer.name("id")
            nullableStringAdapter.toJson(writer, product.id)
            writer.name("title")
            nullableStringAdapter.toJson(writer, product.title)
            writer.name("subtitle")
            nullableStringAdapter.toJson(writer, product.subtitle)
            writer.name("offer_price_text")
            nullableStringAdapter.toJson(writer, product.offerPriceText)
            writer.name("regular_price_text")
            nullableStringAdapter.toJson(writer, product.regularPriceText)
            writer.name("remaining_stock_percent")
            nullableIntAdapter.toJson(writer, product.remainingStockPercent)
            writer.name("image_url")
            nullableMediaUrlsAdapter.toJson(writer, product.imageUrl)
            writer.name("cta")
            nullableStringAdapter.toJson(writer, product.cta)
            writer.name("action_url")
            nullableStringAdapter.toJson(writer, product.actionUrl)
            writer.endObject()
        }
    }
}
