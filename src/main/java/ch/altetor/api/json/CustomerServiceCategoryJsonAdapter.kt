/*
 * Maps CustomerServiceCategory to and from a JSON object with six keys, using string, enum and
 * boxed Boolean adapters from Moshi. fromJson reads keys into locals and records the present ones
 * in a bitmask. It then calls the ordinary constructor when all six were seen, or a cached
 * reflective constructor that fills the missing ones with their null defaults. toJson writes the
 * same six keys in the same order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import text.ResourceStrings
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as DefaultCtorMarker

class CustomerServiceCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerServiceCategory>() {
    /**
     * Index order here, 0 for "id" to 5 for "is_orders_displayed", must match the case numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "category_type",
        "name", "trick", "is_login_required", "is_orders_displayed")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableTypeAdapter: JsonAdapter<CustomerServiceCategory.Type?> = moshi.adapter(CustomerServiceCategory.Type::class.java, emptySet(), "type")
    /**
     * The object type is used so the adapter handles boxed Boolean values that may be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isLoginRequired")
    
    @Volatile
    private var constructorRef: Constructor<CustomerServiceCategory>? = null
    
    override fun toString(): String = ResourceStrings.buildWithCapacity(45, "GeneratedJsonAdapter(CustomerServiceCategory)",
        "StringBuilder(capacity).…builderAction).toString()")
    
    override fun fromJson(reader: JsonReader): CustomerServiceCategory? {
        reader.beginObject()
        // Each key read clears one bit, from 1 for "id" through 32 for "is_orders_displayed"; a
        // key present with a null value still clears its bit.
        var mask0: Int = -1
        var id: String? = null
        var type: CustomerServiceCategory.Type? = null
        var name: String? = null
        var trick: String? = null
        var isLoginRequired: Boolean? = null
        var isOrdersDisplayed: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    trick = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    isLoginRequired = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    isOrdersDisplayed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, so all six keys appeared.
        if (mask0 == -64) {
            return CustomerServiceCategory(id, type, name, trick, isLoginRequired, isOrdersDisplayed)
        } else {
            // Some fields were absent: use the synthetic constructor that applies the defaults
            val localConstructor: Constructor<CustomerServiceCategory> = constructorRef ?: CustomerServiceCategory::class.java.getDeclaredConstructor(String::class.java, CustomerServiceCategory.Type::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // For JSON {"name":"x"} the mask is -1 & ~4 = -5, and its five set bits make the
            // constructor use null for id, type, trick and both flags; the last argument fills the
            // marker slot with null.
            return localConstructor.newInstance(id, type, name, trick, isLoginRequired, isOrdersDisplayed, mask0, null)
        }
    }
    
    override fun toJson(writer: JsonWriter, value: CustomerServiceCategory?) {
        // A null value throws here; nullSafe() is needed to write nulls.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("category_type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("trick")
        nullableStringAdapter.toJson(writer, value.trick)
        writer.name("is_login_required")
        nullableBooleanAdapter.toJson(writer, value.isLoginRequired)
        writer.name("is_orders_displayed")
        nullableBooleanAdapter.toJson(writer, value.isOrdersDisplayed)
        writer.endObject()
    }
}
