/*
 * Holds one offer as shown in a mosaic as a serializable value: texts, price strings, four
 * timestamps, a stock gauge, website logos, media URLs and flags. toOfferMosaic turns it back into
 * the API's OfferMosaic by a plain positional copy of the shared fields.
 */
package app.entity

import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.OfferMosaic
import ch.altetor.api.json_api.Offer

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Apart from id, only remainingStockPercent is non-null, and all other properties accept null. The
 * data class's equality compares all thirty-two properties, universeId and thematicId included.
 */
data class OfferMosaicEntity(
        @JvmField val id: String,
        @JvmField val locale: String?,
        @JvmField val title: String?,
        @JvmField val subtitle: String?,
        @JvmField val offerPriceText: String?,
        @JvmField val regularPriceText: String?,
        @JvmField val bestPriceText: String?,
        @JvmField val additionalPriceText: String?,
        @JvmField val startAt: DateTime?,
        @JvmField val stopAt: DateTime?,
        @JvmField val previewAt: DateTime?,
        @JvmField val saleStartAt: DateTime?,
        @JvmField val remainingStockPercent: Float,
        @JvmField val gaugeStep: String?,
        @JvmField val websiteIdentifier: String?,
        @JvmField val websiteNegativeLogoUrl: String?,
        @JvmField val websitePositiveLogoUrl: String?,
        @JvmField val imageRatio: Float?,
        @JvmField val isVouchersOffer: Boolean?,
        @JvmField val mosaicUrls: MediaUrls?,
        @JvmField val facebookMosaicUrls: MediaUrls?,
        @JvmField val extremeBuzzUrl: String?,
        @JvmField val directSelling: Boolean?,
        @JvmField val privateSale: Boolean?,
        @JvmField val statusText: Offer.StatusText?,
        @JvmField val isSoldOut: Boolean?,
        @JvmField val firstSectionNightMode: Boolean?,
        @JvmField val materialization: Offer.Type?,
        @JvmField val universeId: String?,
        @JvmField val thematicId: String?,
        @JvmField val commentsCount: Int?,
        @JvmField val sliderImages: String?
) : Serializable {

    fun toOfferMosaic(): OfferMosaic {
        // Thirty of the thirty-two properties are passed by position, and universeId and
        // thematicId are left out, so the result does not carry them. Many neighbouring arguments
        // share the type String? or DateTime?, so a change of order here would still compile but
        // swap values.
        return OfferMosaic(id, locale, title, subtitle, offerPriceText, regularPriceText, bestPriceText, additionalPriceText, startAt,
                stopAt, previewAt, saleStartAt, remainingStockPercent, gaugeStep, websiteIdentifier, websiteNegativeLogoUrl,
                websitePositiveLogoUrl, imageRatio, isVouchersOffer, mosaicUrls, facebookMosaicUrls, extremeBuzzUrl, directSelling,
                privateSale, statusText, isSoldOut, firstSectionNightMode, materialization, commentsCount, sliderImages)
    }

}
