/*
 * Request body whose single campaign_user object holds an address_id that may be null or absent.
 */
package ch.altetor.api.body

import com.squareup.moshi.Json as g_2
import com.squareup.moshi.JsonClass as h_2

@h_2(generateAdapter = true)
data class UpdateCampaignUserBody(
    @g_2(name = "campaign_user") val campaignUser: CampaignUserBody
) {
    @h_2(generateAdapter = true)
    data class CampaignUserBody(
        @g_2(name = "address_id") val addressId: String?
    )
}
