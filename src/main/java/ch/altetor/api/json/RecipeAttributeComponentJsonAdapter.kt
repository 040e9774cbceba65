/*
 * Converts RecipeAttributeComponent to and from JSON objects by matching the six snake_case keys
 * against a precomputed option table. Each value is delegated to a shared nullable String,
 * PriceType or Int adapter taken from the Moshi instance. fromJson records which keys appeared in
 * a bit mask. When all six keys appear, it calls the primary constructor directly. Otherwise it
 * calls the Kotlin defaults constructor by reflection, so absent properties get their declared
 * defaults. toJson visits all six properties in the same order as the option table.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

class RecipeAttributeComponentJsonAdapter(moshi: Moshi) : JsonAdapter<RecipeAttributeComponent>() {
    /**
     * The index of each name here is what selectName returns, and it must match the when branches
     * and bit positions in fromJson: index 0 maps to bit 0x1, and so on up to index 5, which maps
     * to 0x20.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "requested_tools", "difficulty_localized", "price_type", "cook_time",
        "servings_count", "prep_time"
    )

    /**
     * One String adapter serves all three string properties; the last argument only names a
     * property for error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "requestedTools")

    private val nullablePriceTypeAdapter: JsonAdapter<RecipeAttributeComponent.PriceType?> =
        moshi.adapter(RecipeAttributeComponent.PriceType::class.java, emptySet(), "priceType")

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "cookTime")

    @Volatile
    private var constructorRef: Constructor<RecipeAttributeComponent>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("RecipeAttributeComponent").append(')')
    }

    override fun fromJson(reader: JsonReader): RecipeAttributeComponent {
        var requestedTools: String? = null
        var difficultyLocalized: String? = null
        var priceType: RecipeAttributeComponent.PriceType? = null
        var cookTime: Int? = null
        var servingsCount: String? = null
        var prepTime: Int? = null
        // All bits start set, and each key that is read clears its own bit; any low bit still set
        // at the end marks a property that should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys missing from options are skipped together with their values, so extra
                    // JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still clears the bit, so the property is treated as
                    // present with a null value.
                    requestedTools = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    difficultyLocalized = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    priceType = nullablePriceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    cookTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    servingsCount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    prepTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -0x40 is every bit set except the low six, meaning all keys were seen. If only
        // price_type and cook_time arrive, mask0 is -1 with 0x4 and 0x8 cleared, which gives -13,
        // so the reflective path runs.
        if (mask0 == -0x40) {
            // Every property was read, so no default value is needed
            return RecipeAttributeComponent(
                requestedTools,
                difficultyLocalized,
                priceType,
                cookTime,
                servingsCount,
                prepTime
            )
        }
        // The synthetic constructor takes the six properties, then an int mask and the
        // default-constructor marker type; this parameter list must match the data class exactly,
        // or getDeclaredConstructor throws.
        val localConstructor: Constructor<RecipeAttributeComponent> = this.constructorRef ?:
            RecipeAttributeComponent::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, RecipeAttributeComponent.PriceType::class.java, Int::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 tells the constructor which arguments to replace with their declared defaults, and
        // the marker argument is passed as null.
        return localConstructor.newInstance(
            requestedTools,
            difficultyLocalized,
            priceType,
            cookTime,
            servingsCount,
            prepTime,
            mask0,
            null
        )
    }

    /**
     * Only non-null values are accepted; callers who need null handling must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RecipeAttributeComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("requested_tools")
        nullableStringAdapter.toJson(writer, value_.requestedTools)
        writer.name("difficulty_localized")
        nullableStringAdapter.toJson(writer, value_.difficultyLocalized)
        writer.name("price_type")
        nullablePriceTypeAdapter.toJson(writer, value_.priceType)
        writer.name("cook_time")
        nullableIntAdapter.toJson(writer, value_.cookTime)
        writer.name("servings_count")
        nullableStringAdapter.toJson(writer, value_.servingsCount)
        writer.name("prep_time")
        nullableIntAdapter.toJson(writer, value_.prepTime)
        writer.endObject()
    }
}
