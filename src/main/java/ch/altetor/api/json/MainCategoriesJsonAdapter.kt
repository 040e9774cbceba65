/*
 * Converts MainCategories to and from a JSON object with five snake_case keys, delegating each
 * value to a nested Moshi adapter built once in the constructor. fromJson gathers values into
 * locals and records in a bitmask which keys appeared. It then calls the plain constructor if all
 * five were seen, or a cached reflective defaults constructor otherwise. toJson writes all five
 * names in a fixed order.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class MainCategoriesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MainCategories>() {
    /**
     * selectName returns the index into this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categories", "texts", 
        "max_media_per_claim", "media_max_size", "media_content_types")

    private val nullableListOfCustomerServiceMainCategoryAdapter:
            JsonAdapter<List<CustomerServiceMainCategory>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CustomerServiceMainCategory::class.java), emptySet(), "categories")

    private val nullableListOfTextAdapter: JsonAdapter<List<MainCategories.Text>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, MainCategories.Text::class.java),
        emptySet(), "texts")

    /**
     * The boxed type is requested so that an absent or null value can stay null; the Long adapter
     * below does the same.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxMediaPerClaim")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "mediaMaxSize")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "mediaContentTypes")

    /**
     * Filled on the first parse that takes the defaults path and reused afterwards; concurrent
     * first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<MainCategories>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MainCategories").append(")")
    }

    override fun fromJson(reader: JsonReader): MainCategories {
        var categories: List<CustomerServiceMainCategory>? = null
        var texts: List<MainCategories.Text>? = null
        var maxMediaPerClaim: Int? = null
        var mediaMaxSize: Long? = null
        var mediaContentTypes: List<String>? = null
        // All bits start set, and each key read clears its own bit; a bit still set later tells
        // the defaults constructor to use that parameter's default. A key present with a JSON null
        // still clears its bit, so null is passed rather than the default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    categories = nullableListOfCustomerServiceMainCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    texts = nullableListOfTextAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    maxMediaPerClaim = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    mediaMaxSize = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    mediaContentTypes = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key was read. Example: if only
        // categories and texts appeared, mask0 is -4, the other three bits stay set, and the
        // defaults path runs.
        if (mask0 == -32) {
            @Suppress("UNCHECKED_CAST")
            return MainCategories(
                categories = categories,
                texts = texts,
                maxMediaPerClaim = maxMediaPerClaim,
                mediaMaxSize = mediaMaxSize,
                mediaContentTypes = mediaContentTypes
            )
        }
        // The parameter types mirror the synthetic constructor Kotlin emits for default arguments:
        // the five properties, an int mask, and the default-constructor marker.
        val localConstructor: Constructor<MainCategories> = this.constructorRef ?:
                MainCategories::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                Int::class.javaObjectType,
                Long::class.javaObjectType,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // The trailing null fills the marker slot; parameters whose mask bit is still set receive
        // their defaults instead.
        return localConstructor.newInstance(
            categories,
            texts,
            maxMediaPerClaim,
            mediaMaxSize,
            mediaContentTypes,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainCategories?) {
        // A null value is refused; callers that must emit JSON null wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categories")
        nullableListOfCustomerServiceMainCategoryAdapter.toJson(writer, value_.categories)
        writer.name("texts")
        nullableListOfTextAdapter.toJson(writer, value_.texts)
        writer.name("max_media_per_claim")
        nullableIntAdapter.toJson(writer, value_.maxMediaPerClaim)
        writer.name("media_max_size")
        nullableLongAdapter.toJson(writer, value_.mediaMaxSize)
        writer.name("media_content_types")
        nullableListOfStringAdapter.toJson(writer, value_.mediaContentTypes)
        writer.endObject()
    }
}
