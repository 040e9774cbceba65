/*
 * Reads and writes UserNewsletter.Meta as a JSON object with one optional website_ids list of
 * strings. fromJson skips unknown keys, notes whether website_ids was seen, and only then assigns
 * it to a freshly built Meta, so an absent key leaves the property's own initial value in place.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserNewsletter_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<UserNewsletter.Meta>() {
    private val options = JsonReader.Options.of("website_ids")

    private val nullableListOfStringAdapter = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "websiteIds")

    override fun toString(): String {
        // Capacity 41 matches the result: 21 prefix characters, 19 for the name and one
        // parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("UserNewsletter.Meta").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UserNewsletter.Meta {
        reader.beginObject()

        // Stays 0 unless website_ids appears; a JSON null for that key still sets the bit, so null
        // is assigned.
        var mask0 = 0
        var websiteIds: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    websiteIds = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 or 0x1
                }
            }
        }
        reader.endObject()

        val result = UserNewsletter.Meta()
        if (mask0 != 0) {
            result.websiteIds = websiteIds
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: UserNewsletter.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("website_ids")
        nullableListOfStringAdapter.toJson(writer, value_.websiteIds)
        writer.endObject()
    }
}
