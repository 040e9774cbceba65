/*
 * Moshi adapter that reads and writes Addresses under snake_case JSON names. fromJson walks the
 * object once, storing each known field and clearing that parameter's bit in mask0, while unknown
 * names are skipped. If every field was seen, the public constructor is called. Otherwise the
 * synthetic defaults constructor is looked up once, cached in constructorRef, and given the mask
 * so it substitutes defaults for absent fields. toJson writes all three names in a fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.Volatile

import com.squareup.moshi.internal.Util

class AddressesJsonAdapter(moshi: Moshi) : JsonAdapter<Addresses>() {
    /**
     * selectName returns the index in this list: 0 shipping, 1 billing, 2 same_address, and the
     * when branches below depend on that order.
     */
    private val options = JsonReader.Options.of("shipping_address_id", "billing_address_id", "same_address")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shippingAddressId")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "sameAddress")
    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * each does the lookup itself and one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Addresses>? = null

    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("Addresses")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Addresses {
        reader.beginObject()
        var shippingAddressId: String? = null
        var billingAddressId: String? = null
        var sameAddress: Boolean? = null
        // All bits set means every parameter is absent. Bits 0, 1 and 2 are cleared as
        // shippingAddressId, billingAddressId and sameAddress are read. For example, JSON with
        // only billing_address_id leaves 0xfffffffd.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    shippingAddressId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    billingAddressId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    sameAddress = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with the low three bits cleared, so all three names appeared, even if
        // their values were JSON null.
        if (mask0 == 0xfffffff8.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Addresses(
                    shippingAddressId = shippingAddressId,
                    billingAddressId = billingAddressId,
                    sameAddress = sameAddress
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Addresses::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // A set bit in the mask tells the synthetic constructor to use that parameter's
            // default instead of the passed value. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    shippingAddressId,
                    billingAddressId,
                    sameAddress,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Addresses?) {
        if (value_ == null) {
            // This adapter writes only non-null objects; nullable values must go through
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("shipping_address_id")
        nullableStringAdapter.toJson(writer, value_.shippingAddressId)
        writer.name("billing_address_id")
        nullableStringAdapter.toJson(writer, value_.billingAddressId)
        writer.name("same_address")
        nullableBooleanAdapter.toJson(writer, value_.sameAddress)
        writer.endObject()
    }
}
