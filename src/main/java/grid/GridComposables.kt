/*
 * Lays out a list as a grid with a fixed number of columns: a Column of Rows with 8 dp gaps
 * between cells. Items are drawn by the state's child lambda in row-major order, and Spacers fill
 * the unused cells of the last row.
 */
package grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun <T : Any> GridView(state: GridViewState<T>, modifier: Modifier = Modifier) {
    // Rounds up the division, for example 7 items in 3 cols gives 2 + 1 = 3 rows. A cols of 0
    // throws on the division.
    val rowCount = state.list.size / state.cols + if (state.list.size % state.cols > 0) 1 else 0
    // colModifier is applied before the caller's modifier.
    Column(modifier = state.colModifier.then(modifier)) {
        for (rowIndex in 0 until rowCount) {
            Row(modifier = state.rowModifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (colIndex in 0 until state.cols) {
                    // Row-major position, for example row 2, col 1 with 3 cols gives index 7.
                    val itemIndex = rowIndex * state.cols + colIndex
                    if (itemIndex < state.list.size) {
                        state.child(this, state.list[itemIndex])
                    } else {
                        // fills the empty cells of the last row
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
