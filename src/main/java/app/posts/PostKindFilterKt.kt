/*
 * Builds the post-kind filter chip bar. An "all" chip comes first, then one chip per kind.
 * Selection is compared on each kind's kind field, not on object equality. Every chip reports its
 * choice through onSelectKind, and null means no filter.
 */
package app.posts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import colors.LocalPalette
import app.ui.components.FilterState
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.PostKind

@Composable
fun PostKindFilterChips(
    kinds: List<PostKind>,
    selectedKind: PostKind?,
    padding: Dp,
    onSelectKind: (PostKind?) -> Unit,
) {
    // listOfNotNull over one non-null element always yields a one-item list, so the "all" chip is
    // always present and selected only when selectedKind is null.
    val all = listOfNotNull(
        FilterState(
            title = stringResource(R.string.filters_all),
            isSelected = selectedKind == null,
        ) { onSelectKind(null) }
    )
    // Tapping the chip that is already selected sends null, which returns to "all". A kind with no
    // localized name gets an empty title.
    val other = kinds.map { kind ->
        val isSelected = selectedKind?.kind == kind.kind
        FilterState(
            title = kind.localizedKind ?: "",
            isSelected = isSelected,
        ) { onSelectKind(if (isSelected) null else kind) }
    }

    // The top padding is fixed at 16dp, and the caller supplies the bottom padding.
    UserDiscountsList(
        FiltersBarState(all + other),
        Modifier
            .background(LocalPalette.current.background.primary)
            .padding(top = 16.dp, bottom = padding),
    )
}
