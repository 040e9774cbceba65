/*
 * Converts CustomerServiceWebsiteCategory to and from JSON objects whose sales_team and category
 * values are nested objects. Each value is handed to the nullable adapter that Moshi supplies for
 * its type, so the nested parsing and writing happen inside those adapters. fromJson records the
 * keys it has seen in a bitmask. It then builds the result with the primary constructor when both
 * keys appeared, or otherwise with a reflectively found constructor, cached in constructorRef,
 * that fills in defaults. toJson writes both keys in order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class CustomerServiceWebsiteCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerServiceWebsiteCategory>() {

    /**
     * Index 0 is sales_team and index 1 is category, and the when in fromJson depends on this
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sales_team", "category")

    private val nullableCustomerServiceSalesTeamAdapter:
        JsonAdapter<CustomerServiceSalesTeam?> =
        moshi.adapter<CustomerServiceSalesTeam?>(CustomerServiceSalesTeam::class.java, Util.NO_ANNOTATIONS, "salesTeam")

    private val nullableCustomerServiceCategoryAdapter:
        JsonAdapter<CustomerServiceCategory?> =
        moshi.adapter<CustomerServiceCategory?>(CustomerServiceCategory::class.java, Util.NO_ANNOTATIONS, "category")

    @Volatile
    private var constructorRef: Constructor<CustomerServiceWebsiteCategory>? = null

    override fun fromJson(reader: JsonReader): CustomerServiceWebsiteCategory? {
        var salesTeam: CustomerServiceSalesTeam? = null
        var category: CustomerServiceCategory? = null
        reader.beginObject()
        // All bits start set. sales_team clears bit 1 and category clears bit 2, so any bits left
        // set mark the missing keys.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter consumes the whole sales_team value, whether an object or
                    // null, and leaves the reader at the next key.
                    salesTeam = nullableCustomerServiceSalesTeamAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    category = nullableCustomerServiceCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Both keys seen gives -1 minus bits 1 and 2, which is -4. An empty object {} keeps -1, so
        // both properties fall back to null.
        if (mask0 == -4) {
            return CustomerServiceWebsiteCategory(
                salesTeam = salesTeam,
                category = category
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CustomerServiceWebsiteCategory>? =
                constructorRef
            // Lookup usually happens once per adapter instance, but concurrent first calls may
            // each repeat it.
            if (localConstructor == null) {
                localConstructor = CustomerServiceWebsiteCategory::class.java.getDeclaredConstructor(
                    CustomerServiceSalesTeam::class.java,
                    CustomerServiceCategory::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(salesTeam, category, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerServiceWebsiteCategory?) {
        if (value == null) {
            // A null value throws here instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sales_team")
        nullableCustomerServiceSalesTeamAdapter.toJson(writer, value.salesTeam)
        writer.name("category")
        nullableCustomerServiceCategoryAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    override fun toString(): String {
        // 52 is the exact length of the result: a 21-character prefix, the 30-character class name
        // and the closing parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(")
            append("CustomerServiceWebsiteCategory")
            append(')')
        }
    }
}
