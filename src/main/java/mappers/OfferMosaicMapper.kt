package mappers

import app.entity.OfferMosaicEntity
import ch.altetor.api.json.OfferMosaic

/**
 * Entity of a mosaic offer for the universe or thematic it belongs to; an offer without an id
 * has no entity (null).
 */
fun OfferMosaic.toEntity(universeId: String? = null, thematicId: String? = null): OfferMosaicEntity? {
    val id = id ?: return null
    return OfferMosaicEntity(id, locale, title, subtitle, offerPriceText, regularPriceText, bestPriceText, additionalPriceText,
            startAt, stopAt, previewAt, saleStartAt, remainingStockPercent, gaugeStep, websiteIdentifier, websiteNegativeLogoUrl,
            websitePositiveLogoUrl, imageRatio, isVouchersOffer, mosaicUrls, facebookMosaicUrls, extremeBuzzUrl, directSelling,
            privateSale, statusText, isSoldOut, firstSectionNightMode, materialization, universeId, thematicId, commentsCount,
            sliderImages)
}
