package app.screens

import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OrderShopsFragment
import app.models.UserPreferences
import app.ui.components.ListItem
import app.ui.components.ListItemState
import app.deeplink.AnalyticsTracker

class OrderShopsWebsiteContent(
    private val fragment: OrderShopsFragment,
    private val userPreferences: UserPreferences,
    private val analytics: AnalyticsTracker
) : (d2.g_2, Int) -> Unit {
    override fun invoke(composer: d2.g_2, changed: Int) {
        // v() replaces the body only when the masked changed bits equal 0b0010 and composer.r() is
        // true.
        if ((changed and 0b1011) == 0b0010 && composer.r()) {
            composer.v()
        } else {
            // The label is resolved on every pass. OrderShopsNavigator(fragment) is the last
            // ListItemState argument, and OrderShopsContent gets the same fragment,
            // userPreferences and analytics this class holds.
            ListItem(
                ListItemState(
                    sa.b_2.v(R.string.list_item_website_order, composer),
                    null,
                    false,
                    null,
                    null,
                    OrderShopsNavigator(fragment)
                ),
                null,
                androidx.activity.o_2.q(
                    composer,
                    707938707,
                    OrderShopsContent(
                        fragment,
                        userPreferences,
                        analytics
                    )
                ),
                composer,
                0b0001_1000_0000,
                0b0000_0000_0000_0010
            )
        }
    }
}
