package app.posts

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.InputField
import app.ui.components.ListItemState
import ch.alpsoft.qoqa.ui.R

/**
 * The last row of the discount list: a tap asks for a new discount code through the state's onAdd.
 */
@Composable
fun DiscountEntryItem(state: UserDiscountsListState) {
    InputField(
        state = ListItemState(
            title = stringResource(R.string.dialog_add_discount_title),
            text = null,
            actionVisible = false,
            onSelect = { state.onAdd() },
        )
    )
}
