/*
 * Reads and writes Purchases.PurchasesMeta as a JSON object with an optional is_last_page flag and
 * an optional list of website id strings. Each key present in the input clears a bit in a mask. If
 * both keys appeared, the public constructor is used. Otherwise a reflective constructor, cached
 * in a volatile field, gets the mask, so missing properties keep their declared null defaults.
 */
package ch.altetor.api.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class Purchases_PurchasesMetaJsonAdapter(moshi: Moshi) : JsonAdapter<Purchases.PurchasesMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_last_page", "websites_ids")

    /**
     * The boxed Boolean type is requested so that a JSON null can be read as null instead of as a
     * primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(), "isLastPage")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, kotlin.String::class.java), emptySet(), "websitesIds")

    @Volatile
    private var constructorRef: Constructor<Purchases.PurchasesMeta>? = null

    /**
     * 45 equals the 21-character prefix plus the 23-character name plus the closing parenthesis.
     */
    public override fun toString(): String = kotlin.text.StringBuilder(45).apply {
            append("GeneratedJsonAdapter(").append("Purchases.PurchasesMeta").append(')')
        }.toString()

    public override fun fromJson(reader: JsonReader): Purchases.PurchasesMeta {
        var isLastPage: Boolean? = null
        var websitesIds: List<String>? = null
        // Each property read from the JSON clears its bit
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isLastPage = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    websitesIds = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input with only websites_ids, the mask is -1 with bit 2 cleared, which gives -3, not
        // -4; isLastPage is then passed as null with bit 1 set and takes its default.
        if (mask == -4) {
            return Purchases.PurchasesMeta(isLastPage, websitesIds)
        }
        // Properties missing from the JSON take their defaults through the synthetic constructor
        val localConstructor: Constructor<Purchases.PurchasesMeta> = this.constructorRef
                ?: Purchases.PurchasesMeta::class.java.getDeclaredConstructor(
                        Boolean::class.javaObjectType, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(isLastPage, websitesIds, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: Purchases.PurchasesMeta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_last_page")
        nullableBooleanAdapter.toJson(writer, value_.isLastPage)

        writer.name("websites_ids")
        nullableListOfStringAdapter.toJson(writer, value_.websitesIds)

        writer.endObject()
    }
}
