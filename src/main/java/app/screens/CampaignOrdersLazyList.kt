package app.screens

import ch.altetor.api.json.CampaignUser
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment
import kotlin.jvm.internal.Lambda

internal class CampaignOrdersLazyList(private val user: CampaignUser, private val fragment: CampaignOrdersFragment) :
        Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val lazyListScope = p1 as t1.l0_2
        // The header, the order rows and the footer are added in that order.
        b0.d_2.b(lazyListScope, "header", androidx.activity.o_2.r(803070008, CampaignOrdersHeader(user), true), 2)
        var orders: List<*>? = user.orders
        // A null order list is treated as empty, so the header and footer still appear with no
        // rows.
        if (orders == null) {
            orders = emptyList<Any?>()
        }
        val keySelector = CampaignOrderKeySelector.INSTANCE
        // The row count, keys and content types all come from the same orders list, so they stay
        // aligned.
        lazyListScope.a(orders.size,
                if (keySelector != null) CampaignOrderIndexedKey(orders, keySelector) else null,
                CampaignOrderIndexedContentType(orders, CampaignOrderContentType.INSTANCE),
                androidx.activity.o_2.r(-632812321, CampaignOrderItemLambda(orders, fragment), true))
        b0.d_2.b(lazyListScope, "footer", FragmentComposableSingletons.campaignOrdersFooter, 2)
        return Unit
    }

}
