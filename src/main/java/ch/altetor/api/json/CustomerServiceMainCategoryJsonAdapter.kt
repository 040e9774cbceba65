/*
 * Converts CustomerServiceMainCategory objects to and from JSON objects with the keys name, type
 * and need_order_choice, handing each value to a nullable adapter from the Moshi instance.
 * fromJson records in a bitmask which keys appeared. It then calls the primary constructor if all
 * keys appeared, or otherwise a reflectively found, cached constructor that fills in defaults.
 * toJson writes all three keys in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

class CustomerServiceMainCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerServiceMainCategory>() {

    /**
     * The position in this list is the index that selectName returns, so the when branches in
     * fromJson depend on this order: 0 name, 1 type, 2 need_order_choice.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "type", "need_order_choice")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, Util.NO_ANNOTATIONS, "name")

    private val nullableTypeAdapter: JsonAdapter<CustomerServiceCategory.Type?> =
        moshi.adapter<CustomerServiceCategory.Type?>(CustomerServiceCategory.Type::class.java, Util.NO_ANNOTATIONS, "type")

    /**
     * Uses the boxed Boolean class so that a null flag can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, Util.NO_ANNOTATIONS, "needOrderChoice")

    @Volatile
    private var constructorRef: Constructor<CustomerServiceMainCategory>? = null

    override fun fromJson(reader: JsonReader): CustomerServiceMainCategory? {
        var name: String? = null
        var type: CustomerServiceCategory.Type? = null
        var needOrderChoice: Boolean? = null
        reader.beginObject()
        // Starts with every bit set. Each key read clears its own bit (name 1, type 2,
        // need_order_choice 4), so a bit still set marks a key not seen. If a key repeats, the
        // last value wins.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    needOrderChoice = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 1, 2 and 4 cleared is -8, so all three keys appeared, even if some held
        // explicit nulls. For example, a payload with only name gives -2 and takes the other path.
        if (mask0 == -8) {
            return CustomerServiceMainCategory(
                name = name,
                type = type,
                needOrderChoice = needOrderChoice
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults.
            @Suppress("UNCHECKED_CAST")
            var localConstructor: Constructor<CustomerServiceMainCategory>? = constructorRef
            // Reflection runs only while the cache is empty. Threads that arrive together may each
            // look the constructor up, and any one of the results is kept.
            if (localConstructor == null) {
                localConstructor = CustomerServiceMainCategory::class.java.getDeclaredConstructor(
                    String::class.java,
                    CustomerServiceCategory.Type::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The bits still set in mask0 tell the constructor which parameters take their
            // declared defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(name, type, needOrderChoice, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CustomerServiceMainCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("need_order_choice")
        nullableBooleanAdapter.toJson(writer, value.needOrderChoice)
        writer.endObject()
    }

    override fun toString(): String {
        // 49 is the exact length of the result: a 21-character prefix, the 27-character class name
        // and the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
            append("CustomerServiceMainCategory")
            append(')')
        }
    }
}
