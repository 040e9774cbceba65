/*
 * Lays out each string of a BulletListState as its own row, with a small dot in front of the text,
 * stacked in a column. Every row uses the same BulletDotDrawer object, so no draw lambda is
 * created per item. Text colour and style come from the state and apply to each row.
 */
package app.widgets

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

@Composable
fun BulletList(state: BulletListState, modifier: Modifier = Modifier) {
    Column(modifier) {
        for (element in state.texts) {
            // The 16 dp bottom padding is applied to every row, including the last one, so the
            // list also ends with that gap.
            Row(Modifier.padding(bottom = 16.0F.dp), verticalAlignment = Alignment.CenterVertically) {
                val dotPadding = 8.0F
                // The text starts 22 dp in: 8 dp of padding, the 6 dp dot, then 8 dp more.
                Canvas(Modifier.padding(horizontal = dotPadding.dp).size(6.0F.dp), BulletDotDrawer)
                Text(element, color = state.textColor, style = state.textStyle)
            }
        }
    }
}

/**
 * Shared draw lambda for every bullet dot, drawn in Color.Black.
 */
private object BulletDotDrawer : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        // With default arguments, the circle is centred in the 6 dp canvas and its radius is half
        // the smaller side, which is 3 dp.
        drawBehind.drawCircle(Color.Black)
    }
}
