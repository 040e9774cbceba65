/*
 * Reads and writes Offer.Policies as a JSON object whose one key, sell_stock_reserved_allowed,
 * maps to the nullable isReservedStockBuyable. Unknown keys are skipped. When that key is absent,
 * the object is built through a cached reflective constructor, so the property keeps its Kotlin
 * default.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class Offer_PoliciesJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.Policies>()
{
    private val options: JsonReader.Options = JsonReader.Options.of("sell_stock_reserved_allowed")
    /**
     * The boxed Boolean class is used because the property is nullable; the reflective lookup
     * below also uses it to match the constructor's parameter types.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isReservedStockBuyable")

    @Volatile
    private var constructorRef: Constructor<Offer.Policies>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter").append("(Offer.Policies)")
    }

    override fun fromJson(reader: JsonReader): Offer.Policies
    {
        var isReservedStockBuyable: Boolean? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                -1 ->
                {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isReservedStockBuyable = nullableBooleanAdapter.fromJson(reader).also { mask = mask and 0xfffffffe.toInt() }
            }
        }
        reader.endObject()
        // Bit 0 being cleared means the key was read, even as a JSON null; an empty object leaves
        // the mask at -1, and every parameter takes its default.
        if (mask == 0xfffffffe.toInt())
            return Offer.Policies(isReservedStockBuyable = isReservedStockBuyable)

        constructorRef = constructorRef ?: Offer.Policies::class.java.getDeclaredConstructor(Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        return constructorRef!!.newInstance(isReservedStockBuyable, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Offer.Policies?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sell_stock_reserved_allowed")
        nullableBooleanAdapter.toJson(writer, value_.isReservedStockBuyable)
        writer.endObject()
    }
}
