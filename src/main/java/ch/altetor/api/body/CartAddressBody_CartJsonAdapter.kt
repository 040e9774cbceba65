/*
 * Converts CartAddressBody.Cart to and from JSON and maps the snake_case keys to the Kotlin
 * properties. Reading stores each field in a nullable local while looping over the keys, then
 * builds the Cart after the object closes. Because of this, key order does not matter, and a
 * repeated key keeps its last value. Email, device identifier and the same-address flag must be
 * present and non-null. The two addresses may be missing or null. Writing emits all five keys in a
 * fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CartAddressBody_CartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartAddressBody.Cart>() {

    /**
     * The positions here are the indexes that fromJson's when branches match. Reordering the names
     * means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email",
        "device_identifier",
        "same_address",
        "shipping_attributes",
        "billing_attributes",
    )

    /**
     * Shared by email and device_identifier. Moshi uses the name argument in lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "email")
    /**
     * Looked up with the primitive boolean class, which matches the non-null sameAddress property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "sameAddress")
    /**
     * One adapter serves both shipping and billing. Unlike the other fields, a null result here is
     * kept, not rejected.
     */
    private val nullableAddressBodyAdapter: JsonAdapter<SaveAddressBody.AddressBody?> =
        moshi.adapter(SaveAddressBody.AddressBody::class.java, emptySet(), "shippingAddress")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("CartAddressBody.Cart")
            append(')')
        }
    }

    override fun fromJson(reader: JsonReader): CartAddressBody.Cart {
        var email: String? = null
        var deviceIdentifier: String? = null
        var sameAddress: Boolean? = null
        var shippingAddress: SaveAddressBody.AddressBody? = null
        var billingAddress: SaveAddressBody.AddressBody? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"email":"a","device_identifier":"d","same_address":true} yields a Cart
            // whose two addresses are both null.
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("email", "email", reader)

                1 -> deviceIdentifier = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "deviceIdentifier",
                        "device_identifier",
                        reader,
                    )

                2 -> sameAddress = booleanAdapter.fromJson(reader)
                    ?: throw unexpectedNull("sameAddress", "same_address", reader)

                // A JSON null and an absent key both leave the address null, and neither raises an
                // error.
                3 -> shippingAddress = nullableAddressBodyAdapter.fromJson(reader)

                4 -> billingAddress = nullableAddressBodyAdapter.fromJson(reader)

                -1 -> {
                    // Skips the unmatched name and its whole value, including any nested object or
                    // array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here was never present, so missingProperty reports
        // it by its Kotlin and JSON names.
        return CartAddressBody.Cart(
            email = email ?: throw missingProperty("email", "email", reader),
            deviceIdentifier = deviceIdentifier ?: throw missingProperty("deviceIdentifier",
                "device_identifier",
                reader),
            sameAddress = sameAddress ?: throw missingProperty("sameAddress",
                "same_address",
                reader),
            shippingAddress = shippingAddress,
            billingAddress = billingAddress,
        )
    }

    override fun toJson(writer: JsonWriter, value: CartAddressBody.Cart?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("device_identifier")
        stringAdapter.toJson(writer, value.deviceIdentifier)
        writer.name("same_address")
        booleanAdapter.toJson(writer, value.sameAddress)
        writer.name("shipping_attributes")
        // A null address still goes through the adapter. Whether the key then appears as null
        // depends on the writer's serializeNulls setting.
        nullableAddressBodyAdapter.toJson(writer, value.shippingAddress)
        writer.name("billing_attributes")
        nullableAddressBodyAdapter.toJson(writer, value.billingAddress)
        writer.endObject()
    }
}
