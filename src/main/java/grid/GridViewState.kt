/*
 * Holds GridView's inputs: the column count, the items, the row and outer-column modifiers, and
 * the composable drawn for each item inside a Row.
 */
package grid

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

data class GridViewState<T : Any>(
    val cols: Int,
    val list: List<T>,
    val rowModifier: Modifier,
    val colModifier: Modifier,
    val child: @Composable RowScope.(T) -> Unit
)
