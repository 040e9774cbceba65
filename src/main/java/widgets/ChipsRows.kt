/*
 * Two horizontal lazy rows of chips with the same 16 dp edge padding and 8 dp gaps, each mapping
 * its own chip model onto a shared component's state per item.
 */
package widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ChipState
import app.ui.components.FilterChip
import app.ui.components.FilterState
import app.ui.components.PromptDialog
import components.FilterChipState
import components.RemovableChipState

/**
 * Wraps the chips so the row takes one state value, compared by its list as a data class.
 */
data class FilterChipsRowState(val chips: List<FilterChipState>)

/** A scrolling row of filter chips (FilterChip). */
@Composable
fun FilterChipsRow(state: FilterChipsRowState, modifier: Modifier = Modifier) {
    /**
     * contentPadding lies inside the scroll area, so chips scroll through the edge padding but
     * rest 16 dp in at each end.
     */
    LazyRow(modifier, contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(state.chips) { FilterChip(FilterState(title = it.text, isSelected = it.selected, onClick = it.onClick)) }
    }
}

/** A scrolling row of the applied filters, each a dismissable chip (PromptDialog draws a ChipState). */
@Composable
fun RemovableChipsRow(chips: List<RemovableChipState>, modifier: Modifier = Modifier) {
    LazyRow(modifier, contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(chips) { PromptDialog(ChipState(it.text, onDismiss = it.onRemove)) }
    }
}
