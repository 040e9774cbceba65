/*
 * Reads and writes Opinion.Meta as a JSON object with "is_last_page", a nullable Boolean, and
 * "post_kinds", a nullable list of MetaKind read element by element through the adapter Moshi
 * supplies for MetaKind. fromJson does not use a constructor with defaults. It creates a Meta with
 * no arguments and then assigns only the properties whose keys appeared. toJson writes both keys
 * every time.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * JsonAdapter for [Opinion.Meta].
 */
class Opinion_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Opinion.Meta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_last_page", "post_kinds")

    /**
     * javaObjectType asks for the boxed Boolean type, so a JSON null can be held in the property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLastPage")
    /**
     * The parameterized List<MetaKind> type makes Moshi hand back a list adapter that reads each
     * element through the MetaKind adapter.
     */
    private val nullableListOfMetaKindAdapter: JsonAdapter<List<Opinion.Meta.MetaKind>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Opinion.Meta.MetaKind::class.java),
        emptySet(),
        "kinds"
    )

    override fun toString(): String =
        buildString(capacity = 34) { append("GeneratedJsonAdapter(").append("Opinion.Meta").append(')') }

    override fun fromJson(reader: JsonReader): Opinion.Meta {
        reader.beginObject()

        var isLastPage: Boolean? = null
        // A separate flag tells "key absent" from "key present with null": an absent key keeps
        // Meta's initial value, and a present one overwrites it, even with null.
        var isLastPageSet = false
        var kinds: List<Opinion.Meta.MetaKind>? = null
        var kindsSet = false
        while (reader.hasNext() == true) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isLastPage = nullableBooleanAdapter.fromJson(reader)
                    isLastPageSet = true
                }
                1 -> {
                    kinds = nullableListOfMetaKindAdapter.fromJson(reader)
                    kindsSet = true
                }
            }
        }
        reader.endObject()
        // Properties are assigned only after the object has been fully read, so a failure partway
        // through leaves no partly filled Meta behind.
        val compare = Opinion.Meta()

        if (isLastPageSet) {
            compare.isLastPage = isLastPage
        }
        if (kindsSet) {
            compare.kinds = kinds
        }
        return compare
    }

    override fun toJson(writer: JsonWriter, value: Opinion.Meta?) {
        // Only non-null values can be written; use nullSafe() for nullable callers.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_last_page")
        nullableBooleanAdapter.toJson(writer, value.isLastPage)
        writer.name("post_kinds")
        nullableListOfMetaKindAdapter.toJson(writer, value.kinds)
        writer.endObject()
    }
}
