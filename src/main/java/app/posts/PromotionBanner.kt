package app.posts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import ch.altetor.api.json.Promotion
import colors.AppTheme

/**
 * The promotion of an offer space: the selected attribute's promotion when it has one, else the
 * offer space's own. Its price lines (label and value side by side) come first, then the
 * information banner's title and description. Nothing is drawn without a promotion.
 */
@Composable
fun PromotionBanner(
    offerSpacePromotion: Promotion?,
    horizontalPadding: Dp,
    attributePromotion: Promotion?,
    topPadding: Dp,
) {
    val promotion = attributePromotion ?: offerSpacePromotion ?: return
    val labels = promotion.pricesBanner?.labels.orEmpty()
    val values = promotion.pricesBanner?.values.orEmpty()
    val banner = promotion.informationBanner
    if (labels.isEmpty() && banner?.title == null && banner?.description == null) return
    val color = AppTheme.colors.content.primary
    Column(Modifier.fillMaxWidth().padding(start = horizontalPadding, top = topPadding, end = horizontalPadding)) {
        labels.forEachIndexed { index, label ->
            Row(Modifier.fillMaxWidth()) {
                Text(label, Modifier.weight(1f), color = color, style = AppTheme.typography.subtitle)
                Text(values.getOrNull(index).orEmpty(), color = color, style = AppTheme.typography.subtitle, textAlign = TextAlign.End)
            }
        }
        banner?.title?.let { Text(it, color = color, style = AppTheme.typography.title) }
        banner?.description?.let { Text(it, color = color, style = AppTheme.typography.body) }
    }
}
