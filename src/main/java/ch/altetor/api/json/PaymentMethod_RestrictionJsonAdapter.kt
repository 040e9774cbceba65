/*
 * Converts the restriction object, two optional flags named pre_screening and same_addresses,
 * between JSON and PaymentMethod.Restriction. Unknown keys are skipped. Present keys are recorded
 * in a bit mask that picks either the direct constructor or a cached reflective one, which applies
 * defaults. Output always lists both keys, pre_screening first.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class PaymentMethod_RestrictionJsonAdapter(moshi: Moshi) :
        JsonAdapter<PaymentMethod.Restriction>() {
    /**
     * The position in this list is the index selectName yields: 0 for pre_screening, 1 for
     * same_addresses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pre_screening", "same_addresses")

    /**
     * Uses the boxed Boolean type so that JSON null can be read as a null flag rather than
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "preScreening")

    @Volatile
    private var constructorRef: Constructor<PaymentMethod.Restriction>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PaymentMethod.Restriction").append(')')
    }

    override fun fromJson(reader: JsonReader): PaymentMethod.Restriction {
        var preScreening: Boolean? = null
        var sameAddresses: Boolean? = null
        // Bit 1 stands for pre_screening and bit 2 for same_addresses. A cleared bit means the key
        // was seen.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    preScreening = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    sameAddresses = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffffc only when both bits were cleared. For an object holding just
        // pre_screening the mask stays 0xfffffffd, so sameAddresses receives its default.
        if (mask == 0xfffffffc.toInt()) {
            return PaymentMethod.Restriction(
                preScreening = preScreening,
                sameAddresses = sameAddresses
            )
        } else {
            // Looks up the synthetic constructor taking two Booleans, the int mask and a
            // DefaultConstructorMarker, then stores it for later calls.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PaymentMethod.Restriction> = this.constructorRef ?:
                    PaymentMethod.Restriction::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(preScreening, sameAddresses, mask, null)
        }
    }

    /**
     * A null value is rejected here; writing JSON null is left to a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: PaymentMethod.Restriction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pre_screening")
        nullableBooleanAdapter.toJson(writer, value_.preScreening)
        writer.name("same_addresses")
        nullableBooleanAdapter.toJson(writer, value_.sameAddresses)
        writer.endObject()
    }
}
