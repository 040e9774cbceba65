package ch.altetor.api.body

import pn.g_2
import pn.h_2

/**
 * campaign_user is required, but address_id inside it may be null.
 */
@h_2(generateAdapter = true)
data class UpdateCampaignUserBody(
    @g_2(name = "campaign_user") val campaignUser: CampaignUserBody
) {
    @h_2(generateAdapter = true)
    data class CampaignUserBody(
        @g_2(name = "address_id") val addressId: String?
    )
}
