/*
 * Reads and writes Errors.Error as a JSON object with the keys code, detail, meta and title.
 * fromJson keeps one flag per key to note whether it appeared. It then builds an Error with the
 * no-argument constructor and assigns only the properties whose key was seen. toJson writes all
 * four keys in that same order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class Errors_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Errors.Error>() {
    /**
     * The keys are alphabetical, so selectName gives code 0, detail 1, meta 2 and title 3, and the
     * when branches depend on these indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "detail", "meta", "title")

    /**
     * The boxed Integer type gets a null-tolerant adapter, so "code": null yields null rather than
     * an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "detail")

    /**
     * Values in meta are read by Moshi's adapter for Object, so nested objects become maps, arrays
     * become lists and numbers become Double. For example, {"limit": 3} is read as limit = 3.0.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "meta")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Errors.Error").append(')')
    }

    override fun fromJson(reader: JsonReader): Errors.Error {
        var code: Int? = null
        var detail: String? = null
        var meta: Map<String, Any?>? = null
        var title: String? = null
        // Flags are used rather than null checks because a key sent as JSON null must still be
        // assigned. Here every property already starts as null, so the result is the same either
        // way.
        var set0 = false
        var set1 = false
        var set2 = false
        var set3 = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableIntAdapter.fromJson(reader)
                    set0 = true
                }
                1 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    set1 = true
                }
                2 -> {
                    meta = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    set2 = true
                }
                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    set3 = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = Errors.Error()
        if (set0) {
            result.code = code
        }
        if (set1) {
            result.detail = detail
        }
        if (set2) {
            result.meta = meta
        }
        if (set3) {
            result.title = title
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Errors.Error?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        nullableIntAdapter.toJson(writer, value_.code)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("meta")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.meta)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
