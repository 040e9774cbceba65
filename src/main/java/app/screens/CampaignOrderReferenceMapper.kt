/*
 * Maps a campaign order to the string form of its reference.
 */
package app.screens

import ch.altetor.api.json.CampaignUser

internal class CampaignOrderReferenceMapper() : Function1<CampaignUser.CampaignOrder, String> {
    override fun invoke(order: CampaignUser.CampaignOrder): String = order.reference.toString()
}
