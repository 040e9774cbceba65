/*
 * Converts OffersHistory.Meta to and from JSON, mapping total_count and is_last_page onto the two
 * nullable properties through boxed Int and Boolean adapters. Decoding uses the same mask scheme
 * as OffersHistoryJsonAdapter: each key that is present clears its bit. A complete object goes
 * through the plain constructor, and a partial one goes through the cached default-arguments
 * constructor.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OffersHistory_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OffersHistory.Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_count", "is_last_page")

    /**
     * The boxed javaObjectType is requested so that the adapter yields Int? and a JSON null can
     * come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCount")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLastPage")

    @Volatile
    private var constructorRef: Constructor<OffersHistory.Meta>? = null

    /**
     * 40 is the length of GeneratedJsonAdapter(OffersHistory.Meta).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("OffersHistory.Meta").append(')')
    }

    override fun fromJson(reader: JsonReader): OffersHistory.Meta {
        var totalCount: Int? = null
        var isLastPage: Boolean? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    isLastPage = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -4 means both total_count and is_last_page were read, even if their values
        // were null.
        if (mask == -4) {
            return OffersHistory.Meta(
                totalCount = totalCount,
                isLastPage = isLastPage
            )
        }
        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<OffersHistory.Meta> = constructorRef ?:
            OffersHistory.Meta::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // For {"total_count": 3} the mask is -2, so bit 0x2 stays set and isLastPage takes its
        // default null while totalCount becomes 3.
        return localConstructor.newInstance(
            totalCount,
            isLastPage,
            mask,
            null
        )
    }

    /**
     * Both keys are written every time; whether a null value appears in the output depends on the
     * property adapter and the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: OffersHistory.Meta?): Unit = kotlin.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total_count")
        nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.name("is_last_page")
        nullableBooleanAdapter.toJson(writer, value_.isLastPage)
        writer.endObject()
    }
}
