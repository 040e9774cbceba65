/*
 * Renders a user's discounts as a lazy column with 8 dp between rows, filtered by the state's
 * promo and voucher flags. The entry item always comes last. Each row's title is the remaining
 * amount, and selection goes to DiscountIdListener with the discount id. A null discount list is
 * treated as empty, so only the entry item shows.
 */
package app.posts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.InputField
import app.ui.components.ListItemState
import ch.altetor.api.json.UserDiscount

@Composable
fun DiscountList(state: UserDiscountsListState) {
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Only discounts whose main type is enabled in the state are shown
        val filteredList = (state.discounts ?: emptyList()).filter {
            when (it.mainType) {
                UserDiscount.Type.PROMO -> {
                    state.showPromo
                }
                UserDiscount.Type.VOUCHER -> {
                    state.showVoucher
                }
                else -> {
                    // Any other main type is logged as an error and left out of the list.
                    val message = "Discount with unknown main_type! main_type = '${it.mainType}'"
                    timber.log.Timber.e(message)
                    false
                }
            }
        }

        items(filteredList) { discount ->
            InputField(
                state = ListItemState(
                    title = discount.monetizedRemainingAmount.orEmpty(),
                    text = discount.fullDescription,
                    selected = false,
                    onClickId = discount.id,
                    actionVisible = false,
                    onSelect = DiscountIdListener(state)
                )
            )
        }

        // This stays after the discounts, so it still appears when the filter leaves nothing.
        item {
            DiscountEntryItem(state = state)
        }
    }
}
