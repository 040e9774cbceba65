/*
 * Converts CustomerServiceSalesTeam to and from JSON objects with the keys id and identifier,
 * reading and writing both through one shared nullable string adapter. fromJson tracks the keys it
 * has seen in a bitmask. It uses the primary constructor when both keys appeared and a cached,
 * reflectively found constructor that fills in defaults otherwise. toJson always writes both keys.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class CustomerServiceSalesTeamJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerServiceSalesTeam>() {

    /**
     * Index 0 is id and index 1 is identifier, which the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "identifier")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, Util.NO_ANNOTATIONS, "id")

    @Volatile
    private var constructorRef: Constructor<CustomerServiceSalesTeam>? = null

    override fun fromJson(reader: JsonReader): CustomerServiceSalesTeam? {
        var id: String? = null
        var identifier: String? = null
        reader.beginObject()
        // Bit 1 marks id as unseen and bit 2 marks identifier as unseen. Reading a key clears its
        // bit.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped together with their values, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    identifier = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1 and 2 cleared is -4, so both keys were present. For example, {"id":"a"}
        // leaves -2 and takes the reflective path, where identifier gets its default of null.
        if (mask0 == -4) {
            return CustomerServiceSalesTeam(
                id = id,
                identifier = identifier
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CustomerServiceSalesTeam>? = constructorRef
            if (localConstructor == null) {
                localConstructor = CustomerServiceSalesTeam::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // mask0 goes in as the primitive int that the lookup asked for, and null fills the
            // marker parameter.
            return localConstructor.newInstance(id, identifier, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerServiceSalesTeam?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("identifier")
        nullableStringAdapter.toJson(writer, value.identifier)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is the exact length of the result: 21 + 24 + 1 characters.
        return buildString(46) {
            append("GeneratedJsonAdapter(")
            append("CustomerServiceSalesTeam")
            append(')')
        }
    }
}
