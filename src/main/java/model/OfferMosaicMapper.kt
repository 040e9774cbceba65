package model

import ch.altetor.api.json.OfferMosaic
import ch.altetor.api.json_api.Offer

/**
 * The offer detail's Offer built from a mosaic tile, so the detail screen can show the tile's texts,
 * dates and gauge while the full offer loads. Fields the tile lacks keep Offer's defaults; a
 * missing sold-out flag counts as not sold out.
 */
fun OfferMosaic.toOffer(): Offer = Offer(
    websiteIdentifier = websiteIdentifier,
    title = title,
    subtitle = subtitle,
    offerPriceText = offerPriceText,
    regularPriceText = regularPriceText,
    bestPriceText = bestPriceText,
    additionalPriceText = additionalPriceText,
    previewAt = previewAt,
    startAt = startAt,
    stopAt = stopAt,
    saleStartAt = saleStartAt,
    isSoldOut = isSoldOut ?: false,
    remainingStockPercent = remainingStockPercent,
    gaugeStep = gaugeStep,
    materialization = materialization,
    directSelling = directSelling,
    commentsCount = commentsCount,
    mosaicUrls = mosaicUrls,
    isVouchersOffer = isVouchersOffer,
    extremeBuzzUrl = extremeBuzzUrl,
    locale = locale,
    statusText = statusText,
).also { it.id = id }
