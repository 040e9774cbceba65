package app.mappers

import app.entity.WebsiteEntity
import ch.altetor.api.json.Website

/**
 * Website as the websites table keeps it (the reverse of WebsiteEntity.toWebsite).
 */
object WebsiteMapper {
    fun toWebsiteEntity(website: Website) = with(website) {
        WebsiteEntity(
            id, name, domain, identifier, trackingId, logoUrl, logoNegativeUrl, pictogramUrl,
            announcementImageUrl, currency, merchantId, kind, active, _firstOfferDate, company,
            mosaicOrderable, showInOfferHistory, matchingUniverseId
        )
    }
}
