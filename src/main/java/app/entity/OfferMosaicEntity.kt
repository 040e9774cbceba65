package app.entity

import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.OfferMosaic
import ch.altetor.api.json_api.Offer

import java.io.Serializable

import org.joda.time.DateTime

/**
 * Besides id, remainingStockPercent is the only non-null field, so a stored mosaic always carries
 * a stock value.
 */
data class OfferMosaicEntity(
        val id: String,
        val locale: String?,
        val title: String?,
        val subtitle: String?,
        val offerPriceText: String?,
        val regularPriceText: String?,
        val bestPriceText: String?,
        val additionalPriceText: String?,
        val startAt: DateTime?,
        val stopAt: DateTime?,
        val previewAt: DateTime?,
        val saleStartAt: DateTime?,
        val remainingStockPercent: Float,
        val gaugeStep: String?,
        val websiteIdentifier: String?,
        val websiteNegativeLogoUrl: String?,
        val websitePositiveLogoUrl: String?,
        val imageRatio: Float?,
        val isVouchersOffer: Boolean?,
        val mosaicUrls: MediaUrls?,
        val facebookMosaicUrls: MediaUrls?,
        val extremeBuzzUrl: String?,
        val directSelling: Boolean?,
        val privateSale: Boolean?,
        val statusText: Offer.StatusText?,
        val isSoldOut: Boolean?,
        val firstSectionNightMode: Boolean?,
        val materialization: Offer.Type?,
        val universeId: String?,
        val thematicId: String?,
        val commentsCount: Int?,
        val sliderImages: String?
) : Serializable {

    /**
     * universeId and thematicId are not passed to OfferMosaic, so converting drops them.
     */
    fun toOfferMosaic(): OfferMosaic {
        // Arguments are positional, and several neighbours share a type, so the order must match
        // the OfferMosaic constructor exactly.
        return OfferMosaic(id, locale, title, subtitle, offerPriceText, regularPriceText, bestPriceText, additionalPriceText, startAt,
                stopAt, previewAt, saleStartAt, remainingStockPercent, gaugeStep, websiteIdentifier, websiteNegativeLogoUrl,
                websitePositiveLogoUrl, imageRatio, isVouchersOffer, mosaicUrls, facebookMosaicUrls, extremeBuzzUrl, directSelling,
                privateSale, statusText, isSoldOut, firstSectionNightMode, materialization, commentsCount, sliderImages)
    }

}
