/*
 * Keeps a website record as a serializable value and turns it back into the API's Website type,
 * field for field, through toWebsite.
 */
package app.entity

import ch.altetor.api.json.Website

import java.io.Serializable

data class WebsiteEntity(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val domain: String?,
    @JvmField val identifier: String?,
    @JvmField val trackingId: String?,
    @JvmField val logoUrl: String?,
    @JvmField val logoNegativeUrl: String?,
    @JvmField val pictogramUrl: String?,
    @JvmField val announcementImageUrl: String?,
    @JvmField val currency: String?,
    @JvmField val merchantId: String?,
    @JvmField val kind: Website.Kind?,
    @JvmField val active: Boolean?,
    @JvmField val firstOfferDate: String?,
    @JvmField val company: String?,
    @JvmField val mosaicOrderable: Boolean?,
    @JvmField val showInOfferHistory: Boolean?,
    @JvmField val matchingUniverseId: String?
) : Serializable {
    /**
     * Builds a new Website from the stored values without validating or defaulting anything, so
     * null fields stay null.
     */
    fun toWebsite(): Website {
        // The first seventeen arguments go by position and must keep the order of Website's
        // constructor parameters; only matchingUniverseId is passed by name.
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
