/*
 * Shows the active entries of a list of text attributes as short labeled inputs in a grid, inside
 * a column that carries the caller's modifier. The number of grid columns depends on screen width.
 */
package ui.attributes

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.ui.FieldSize
import app.ui.LabeledInput
import app.widgets.screenWidthDp
import grid.GridView
import grid.GridViewState
import ui.text.TextAttribute

@Composable
fun showAttributes(
    attributes: List<TextAttribute>,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // The width in dp is truncated to an int. For example, 720 falls in 600..1279 and gives 5
        // columns, while 1280 and up gives 6.
        val screenWidth = screenWidthDp().toInt()
        // Wider screens show more attributes per row
        val cols = when (screenWidth) {
            in 0..599 -> 4
            in 600..1279 -> 5
            else -> 6
        }
        // Inactive attributes are dropped before layout, so a list with no active entries gives
        // the grid nothing to place.
        val activeAttributes = attributes.filter { it.active }
        // Each cell renders one attribute as a short LabeledInput with a weight of 1f.
        GridView(
            GridViewState(
                cols,
                activeAttributes,
                Modifier.fillMaxWidth()
                    .padding(bottom = dimensionResource(ch.alpsoft.qoqa.ui.R.dimen.padding_default)),
                Modifier.fillMaxWidth()
            ) { textAttribute ->
                LabeledInput(textAttribute, FieldSize.SHORT, Modifier.weight(1f))
            }
        )
    }
}
