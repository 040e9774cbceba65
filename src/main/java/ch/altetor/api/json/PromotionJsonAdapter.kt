/*
 * Converts Promotion to and from JSON with Moshi. fromJson reads the object's keys in any order,
 * decodes each of the five known fields through delegate adapters, skips unknown keys, and records
 * in a bitmask which fields appeared. If all five appeared, it calls the primary constructor.
 * Otherwise it calls the Kotlin synthetic defaults constructor through reflection and passes the
 * mask, so absent fields take their declared defaults. toJson writes the five names in a fixed
 * order and passes even null values to the delegates.
 */
package ch.altetor.api.json

import ch.altetor.api.json.Promotion.InformationBanner
import ch.altetor.api.json.Promotion.PricesBanner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException
import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util as DefaultCtorMarker

public class PromotionJsonAdapter(moshi: Moshi) : JsonAdapter<Promotion>() {
    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Promotion").append(')')
    }

    /**
     * The order of these names fixes the indices 0 to 4 that selectName returns in fromJson, so
     * reordering them would assign values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("information_banner",
        "prices_banner", "monetized_promotion_amount", "total_before_reduction_label",
        "monetized_promotion_label")

    private val nullableInformationBannerAdapter: JsonAdapter<InformationBanner?> =
        moshi.adapter(InformationBanner::class.java, emptySet(), "informationBanner")

    private val nullablePricesBannerAdapter: JsonAdapter<PricesBanner?> =
        moshi.adapter(PricesBanner::class.java, emptySet(), "pricesBanner")

    /**
     * This one String adapter serves all three string fields, even though its label names only the
     * first.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "monetizedPromotionAmount")

    @Volatile
    private var constructorRef: Constructor<Promotion>? = null

    @Throws(IOException::class)
    public override fun fromJson(reader: JsonReader): Promotion {
        var informationBanner: InformationBanner? = null
        var pricesBanner: PricesBanner? = null
        var monetizedPromotionAmount: String? = null
        var totalBeforeReductionLabel: String? = null
        var monetizedPromotionLabel: String? = null
        // Every bit starts set, and bit i is cleared once field i is read. A bit that is still set
        // tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value. A key present with a JSON
            // null still clears its bit, which gives the same null as the default.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    informationBanner = nullableInformationBannerAdapter.fromJson(reader)
                    // Clears bit 0, so -1 becomes 0xfffffffe.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pricesBanner = nullablePricesBannerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    monetizedPromotionAmount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    totalBeforeReductionLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    monetizedPromotionLabel = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // Reading all five fields clears bits 0 to 4, which leaves 0xffffffe0. If only
        // prices_banner and monetized_promotion_label appear, bits 1 and 4 are cleared, which
        // gives 0xffffffed and takes the reflective path.
        if (mask0 == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return Promotion(
                informationBanner,
                pricesBanner,
                monetizedPromotionAmount,
                totalBeforeReductionLabel,
                monetizedPromotionLabel
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Promotion> = this.constructorRef ?:
                Promotion::class.java.getDeclaredConstructor(InformationBanner::class.java,
                PricesBanner::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, DefaultCtorMarker.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // The mask is passed as the int parameter, and the trailing null fills the marker
            // parameter that the synthetic constructor's signature requires.
            return localConstructor.newInstance(informationBanner, pricesBanner,
                monetizedPromotionAmount, totalBeforeReductionLabel, monetizedPromotionLabel,
                mask0, null)
        }
    }

    @Throws(IOException::class)
    public override fun toJson(writer: JsonWriter, value_: Promotion?) {
        // A null Promotion is rejected here instead of being written as a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("information_banner")
        nullableInformationBannerAdapter.toJson(writer, value_.informationBanner)
        writer.name("prices_banner")
        nullablePricesBannerAdapter.toJson(writer, value_.pricesBanner)
        writer.name("monetized_promotion_amount")
        nullableStringAdapter.toJson(writer, value_.monetizedPromotionAmount)
        writer.name("total_before_reduction_label")
        nullableStringAdapter.toJson(writer, value_.totalBeforeReductionLabel)
        writer.name("monetized_promotion_label")
        nullableStringAdapter.toJson(writer, value_.monetizedPromotionLabel)
        writer.endObject()
    }
}
