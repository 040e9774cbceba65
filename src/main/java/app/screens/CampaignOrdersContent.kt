package app.screens

import ch.altetor.api.json.CampaignUser
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment
import d2.g_2

class CampaignOrdersContent(val fragment: CampaignOrdersFragment,
                                        val user: CampaignUser, val flags: Int
) : Function2<g_2, Int, Unit> {
    override fun invoke(pc: g_2, changed: Int) {
        // The lowest bit is always set before the flags are passed on; the changed argument is
        // ignored.
        val flags = this.flags or 1
        CampaignOrdersFragment.OrdersContent(fragment, user, pc, flags)
    }
}
