package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import colors.AppTheme

/** One purchase of the orders list; [type] is 1 for an order and 2 for a campaign. */
data class OrderCardState(
    val id: String?,
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val dateText: String?,
    val icon: Icon,
    val statusText: String?,
    val type: Int,
    val onClick: () -> Unit,
) {
    /** The state icons the server names (package-*, heart, purchase-option). */
    enum class Icon {
        HEART,
        PACKAGE_IN_PREPARATION,
        PACKAGE_SHIPPED,
        PACKAGE_POST_OFFICE_PICKUP,
        PACKAGE_UNCLAIMED,
        PACKAGE_DELIVERED,
        PURCHASE_OPTION
    }
}

/** The purchase's title, subtitle, date and status; a tap opens it. */
@Composable
fun OrderCard(state: OrderCardState, modifier: Modifier = Modifier) {
    Column(Modifier.fillMaxWidth().clickable(onClick = state.onClick).then(modifier)) {
        Text(state.title, color = AppTheme.colors.text.primary, style = AppTheme.typography.title)
        Text(state.subtitle, color = AppTheme.colors.text.primary)
        state.dateText?.let { Text(it, color = AppTheme.colors.text.secondary) }
        state.statusText?.let { Text(it, color = AppTheme.colors.text.primary) }
    }
}
