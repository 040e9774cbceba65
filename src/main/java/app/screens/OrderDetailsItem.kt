/*
 * A lazy list item that shows the campaign user's order details as text, with extra space above
 * and below.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.perf.CoreUtils
import ch.altetor.api.json.CampaignUser
import colors.QaraqTheme

class OrderDetailsItem(
    private val user: CampaignUser,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(p1: LazyItemScope, composer: Composer, p3: Int) {
        // The body is skipped only when p3 masked with 0x51 equals 16 and the composer allows
        // skipping; for example, p3 = 0x12 masks to 16 and may skip, while p3 = 0x11 masks to 0x11
        // and always draws.
        if ((p3 and 0x51) != 16 || !composer.skipping) {
            // Null order details draw an empty text; the item is still shown.
            val message = user.orderDetails ?: ""
            Text(
                message,
                modifier = CoreUtils.paddingAllDefault(
                    Modifier,
                    top = 32.dp,
                    bottom = 8.dp
                ),
                color = QaraqTheme.colors.onBackground,
                style = QaraqTheme.shapes.uiCopyDefault
            )
        } else {
            // Skipping leaves the previously composed text in place.
            composer.skipToGroupEnd()
        }
    }
}
