/*
 * Reads and writes UserDiscount as a JSON object by hand, with one Moshi adapter per property
 * type. fromJson walks the object's keys, keeps each known value in a local and clears one mask
 * bit per key seen. After the object ends, the mask picks either the plain constructor or a
 * reflective call to the defaults constructor, which is looked up once and then cached. toJson
 * writes the nine keys back in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

class UserDiscountJsonAdapter(moshi: Moshi) : JsonAdapter<UserDiscount>() {
    /**
     * Cached defaults constructor; two threads may both look it up on first use, and either result
     * works since the last write simply wins.
     */
    @Volatile
    private var constructorRef: Constructor<UserDiscount>? = null
    /**
     * selectName returns a key's index in this list, so the order here must match the when
     * branches in fromJson.
     */
    private val options = JsonReader.Options.of("id", "type", "sub_type", "code_name", "free_shipping", "monetized_remaining_amount", "description", "valid_until_text", "valid_only_on_until_text")

    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    private val nullableTypeAdapter = moshi.adapter<UserDiscount.Type>(UserDiscount.Type::class.java, emptySet(), "mainType")

    private val nullableSubtypeAdapter = moshi.adapter<UserDiscount.Subtype>(UserDiscount.Subtype::class.java, emptySet(), "subType")

    /**
     * The boxed Boolean class is used so that a JSON null gives null for the nullable property.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "freeShipping")

    override fun toString(): String {
        // Capacity 34 is the exact length of the result: 21 characters of prefix, 12 of the class
        // name and one parenthesis.
        return buildString(34) {
            append("GeneratedJsonAdapter(").append("UserDiscount").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserDiscount {
        reader.beginObject()

        // All bits start set; bit i is cleared when the key at index i is read, even if its value
        // is JSON null or the key repeats, in which case the later value wins.
        var mask = -1
        var id: String? = null
        var mainType: UserDiscount.Type? = null
        var subType: UserDiscount.Subtype? = null
        var codeName: String? = null
        var freeShipping: Boolean? = null
        var monetizedRemainingAmount: String? = null
        var description: String? = null
        var validUntilText: String? = null
        var validOnlyUntilText: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                1 -> {
                    mainType = nullableTypeAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    subType = nullableSubtypeAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    codeName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    freeShipping = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }

                5 -> {
                    monetizedRemainingAmount = nullableStringAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }

                6 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }

                7 -> {
                    validUntilText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }

                8 -> {
                    validOnlyUntilText = nullableStringAdapter.fromJson(reader)
                    mask = mask and (256.inv())
                }
            }
        }
        reader.endObject()

        // -512 has exactly the low nine bits clear, so this branch runs only when all nine keys
        // were seen; with just id and type the mask is -1 and not 1 and not 2, giving -4, so the
        // other branch runs.
        return if (mask == -512) {
            UserDiscount(id, mainType, subType, codeName, freeShipping, monetizedRemainingAmount, description, validUntilText, validOnlyUntilText)
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The defaults constructor takes the nine properties plus an int bit mask and a
                // marker, and uses the default value for each parameter whose bit is still set.
                localConstructor = UserDiscount::class.java.getDeclaredConstructor(String::class.java, UserDiscount.Type::class.java, UserDiscount.Subtype::class.java, String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
                constructorRef = localConstructor
            }
            localConstructor.newInstance(id, mainType, subType, codeName, freeShipping, monetizedRemainingAmount, description, validUntilText, validOnlyUntilText, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserDiscount?) {
        if (value_ == null) {
            // A null value must be handled by a wrapper; this adapter writes only objects.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.mainType)
        writer.name("sub_type")
        nullableSubtypeAdapter.toJson(writer, value_.subType)
        writer.name("code_name")
        nullableStringAdapter.toJson(writer, value_.codeName)
        writer.name("free_shipping")
        nullableBooleanAdapter.toJson(writer, value_.freeShipping)
        writer.name("monetized_remaining_amount")
        nullableStringAdapter.toJson(writer, value_.monetizedRemainingAmount)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("valid_until_text")
        nullableStringAdapter.toJson(writer, value_.validUntilText)
        writer.name("valid_only_on_until_text")
        nullableStringAdapter.toJson(writer, value_.validOnlyUntilText)
        writer.endObject()
    }
}
