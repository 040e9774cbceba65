/*
 * Lays out a horizontally scrolling row on the primary background, with a promo preview first, one
 * FilterChip per filter in list order, and a voucher preview last. The scroll position is kept in
 * a remembered LazyListState across recompositions. WebsiteFilterList uses this row for its
 * website chips.
 */
package app.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.FilterChip
import colors.QaraqTheme

@Composable
fun UserDiscountsList(state: FiltersBarState, modifier: Modifier = Modifier) {
    val listState = rememberLazyListState()
    Box(
        modifier = modifier.background(QaraqTheme.colors.background.primary),
    ) {
        LazyRow(
            state = listState,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            item { DiscountPreviews.promoPreview(this) }
            // Each filter becomes its own lazy item, and the 8dp gap sits inside that item, so it
            // scrolls together with the chip and also follows the last chip.
            state.filters.map {
                item {
                    FilterChip(it)
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }

            item { DiscountPreviews.voucherPreview(this) }
        }
    }
}
