/*
 * Turns a JSON object with "address" and "locale" keys into a SaveAddressBody and back. Reading
 * walks the keys, hands each value to a per-type adapter taken from the Moshi instance, and builds
 * the object only after the closing brace. Writing emits both keys in a fixed order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SaveAddressBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SaveAddressBody>() {
    /**
     * selectName returns an index into this list, so 0 means address and 1 means locale in the
     * branches below; reordering it breaks that mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("address", "locale")

    private val nullableAddressBodyAdapter: JsonAdapter<SaveAddressBody.AddressBody?> =
        moshi.adapter(SaveAddressBody.AddressBody::class.java, emptySet(), "address")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "locale")

    override fun fromJson(reader: JsonReader): SaveAddressBody {
        var address: SaveAddressBody.AddressBody? = null
        var locale: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> address = nullableAddressBodyAdapter.fromJson(reader)
                // locale must be a non-null string. An explicit JSON null fails here, and an
                // absent key fails when the object is built below.
                1 -> locale = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("locale", "locale", reader)
            }
        }
        reader.endObject()
        return SaveAddressBody(
            address = address,
            locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SaveAddressBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("address")
        // address may be null, so it goes through the nullable adapter rather than a required one.
        nullableAddressBodyAdapter.toJson(writer, value_.address)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SaveAddressBody").append(')')
    }
}
