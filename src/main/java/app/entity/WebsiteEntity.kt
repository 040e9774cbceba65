package app.entity

import ch.altetor.api.json.Website

import java.io.Serializable

data class WebsiteEntity(
    val id: String,
    val name: String?,
    val domain: String?,
    val identifier: String?,
    val trackingId: String?,
    val logoUrl: String?,
    val logoNegativeUrl: String?,
    val pictogramUrl: String?,
    val announcementImageUrl: String?,
    val currency: String?,
    val merchantId: String?,
    val kind: Website.Kind?,
    val active: Boolean?,
    val firstOfferDate: String?,
    val company: String?,
    val mosaicOrderable: Boolean?,
    val showInOfferHistory: Boolean?,
    val matchingUniverseId: String?
) : Serializable {
    /**
     * Builds the API Website from this entity; id is the only field that can never be null.
     */
    fun toWebsite(): Website {
        // Arguments are positional and must follow the Website constructor order; only
        // matchingUniverseId is passed by name.
        return Website(
            id,
            name,
            domain,
            identifier,
            trackingId,
            logoUrl,
            logoNegativeUrl,
            pictogramUrl,
            announcementImageUrl,
            currency,
            merchantId,
            kind,
            active,
            firstOfferDate,
            company,
            mosaicOrderable,
            showInOfferHistory,
            matchingUniverseId = matchingUniverseId
        )
    }
}
