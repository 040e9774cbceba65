/*
 * Reads and writes Offer.DeliveryInfos as a JSON object with the nullable string keys grid_id and
 * cta_text. fromJson records in a bit mask which keys were present, then calls the plain
 * constructor when both were, or else a cached reflective constructor that takes the mask so
 * absent fields keep their Kotlin defaults.
 */
package ch.altetor.api.json_api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class Offer_DeliveryInfosJsonAdapter(moshi: Moshi) : JsonAdapter<Offer.DeliveryInfos>()
{
    /**
     * The order here sets the indexes selectName returns: 0 for grid_id, 1 for cta_text, and -1
     * for any other name, which is skipped with its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("grid_id", "cta_text")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "gridId")

    @Volatile
    private var constructorRef: Constructor<Offer.DeliveryInfos>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter").append("(Offer.DeliveryInfos)")
    }

    override fun fromJson(reader: JsonReader): Offer.DeliveryInfos
    {
        var gridId: String? = null
        var ctaText: String? = null
        // All bits start set; bit 0 is cleared when grid_id is read and bit 1 when cta_text is
        // read, even if the value is JSON null, so an explicit null overrides the default.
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
                0 -> gridId = nullableStringAdapter.fromJson(reader).also { mask = mask and 0xfffffffe.toInt() }
                1 -> ctaText = nullableStringAdapter.fromJson(reader).also { mask = mask and 0xfffffffd.toInt() }
            }
        }
        reader.endObject()
        // Both bits cleared leaves 0xfffffffc; a body with only grid_id leaves 0xfffffffe and
        // takes the reflective path with ctaText defaulted.
        if (mask == 0xfffffffc.toInt())
            return Offer.DeliveryInfos(gridId = gridId, ctaText = ctaText)

        constructorRef = constructorRef ?: Offer.DeliveryInfos::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        return constructorRef!!.newInstance(gridId, ctaText, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: Offer.DeliveryInfos?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, in the same order as the options.
        writer.beginObject()
        writer.name("grid_id")
        nullableStringAdapter.toJson(writer, value_.gridId)
        writer.name("cta_text")
        nullableStringAdapter.toJson(writer, value_.ctaText)
        writer.endObject()
    }
}
