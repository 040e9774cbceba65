package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.OrderShopsFragment
import app.models.UserPreferences
import app.ui.components.QaraqToolbarState
import app.ui.components.StateCard
import app.deeplink.AnalyticsTracker

class OrderShopsWebsiteContent(
    private val fragment: OrderShopsFragment,
    private val userPreferences: UserPreferences,
    private val analytics: AnalyticsTracker
) {
    @Composable
    fun Content() {
            // The label is resolved on every pass. OrderShopsNavigator(fragment) is the toolbar
            // state's action, and OrderShopsContent gets the same fragment,
            // userPreferences and analytics this class holds.
            StateCard(
                QaraqToolbarState(
                    stringResource(R.string.list_item_website_order),
                    null,
                    false,
                    null,
                    null,
                    action = OrderShopsNavigator(fragment)
                ),
            ) {
                    OrderShopsContent(
                        fragment,
                        userPreferences,
                        analytics
                    )
            }
    }
}
