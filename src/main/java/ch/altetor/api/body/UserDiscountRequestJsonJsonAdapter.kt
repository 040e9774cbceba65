/*
 * Converts UserDiscountRequestJson to and from a JSON object with keys "id", "locale", "code" and
 * "device_identifier". All four are nullable and the constructor has no defaults, so fromJson
 * needs no mask and no reflection. It starts each value as null, fills those whose keys appear and
 * passes all four to the constructor. toJson writes the four keys in the same order.
 */
package ch.altetor.api.body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserDiscountRequestJsonJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserDiscountRequestJson>() {
    /**
     * selectName returns 0 to 3 in this order, which chooses result0 to result3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "locale", "code", "device_identifier")

    /**
     * Shared by all four properties; "id" only labels the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * 45 = 21 for "GeneratedJsonAdapter(", plus 23 for the class name, plus 1 for ")".
     */
    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("UserDiscountRequestJson").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDiscountRequestJson {
        // An absent key and an explicit JSON null both leave the property null. With a repeated
        // key, the last value wins.
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> result0 = nullableStringAdapter.fromJson(reader)
                1 -> result1 = nullableStringAdapter.fromJson(reader)
                2 -> result2 = nullableStringAdapter.fromJson(reader)
                3 -> result3 = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"code":"X1"} produces an object with code "X1" and the other three properties
        // null.
        return UserDiscountRequestJson(
                result0,
                result1,
                result2,
                result3
        )
    }

    override fun toJson(writer: JsonWriter, instance: UserDiscountRequestJson?) {
        // A null instance throws; callers must wrap this adapter with nullSafe() to write null.
        if (instance == null)  {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values go through the nullable adapter, and the writer's serializeNulls setting
        // decides whether their keys appear.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, instance.id)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, instance.locale)
        writer.name("code")
        nullableStringAdapter.toJson(writer, instance.code)
        writer.name("device_identifier")
        nullableStringAdapter.toJson(writer, instance.deviceIdentifier)
        writer.endObject()
    }
}
