/*
 * Fills a lazy list for one campaign user with three parts. The header has the fixed key "header",
 * each order gets its own row, and the 40 dp spacer footer has the fixed key "footer". Row keys
 * come from CampaignOrderReferenceMapper, and all rows share the "order" content type.
 */
package app.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.altetor.api.json.CampaignUser
import colors.appColors
import colors.appTypography
import com.altetor.qoqa.views.fragments.CampaignOrdersFragment

/** The campaign orders list: the header, the order rows and the footer. */
fun LazyListScope.campaignOrdersItems(user: CampaignUser, fragment: CampaignOrdersFragment) {
        item("header") { CampaignOrdersHeader(user) }
        // A null order list counts as empty, which leaves only the header and the footer.
        val orders = user.orders ?: emptyList()
        val keySelector = CampaignOrderReferenceMapper()
        // Compose lazy lists need unique keys, so the mapper must give each order a distinct
        // value. Each row gets the whole list and its index.
        items(orders.size, key = { keySelector(orders[it]) }, contentType = { "order" }) { index ->
            CampaignOrderItem(orders, fragment, index)
        }
        item("footer") { Spacer(Modifier.height(40.dp)) }
}

/** The campaign's name above its orders. */
@Composable
private fun CampaignOrdersHeader(user: CampaignUser) {
    // A null name is shown as empty text in a line fixed at 40 dp high.
    Text(user.name ?: "", color = appColors().content.primary, style = appTypography().headlineBold,
        modifier = Modifier.height(40.dp))
}
