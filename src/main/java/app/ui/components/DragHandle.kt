package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The small grey bar at the top of a sheet or card that shows it can be dragged. */
@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    Box(
        modifier.fillMaxWidth().wrapContentWidth().size(width = 32.dp, height = 4.dp)
            .background(Color.LightGray, RoundedCornerShape(2.dp))
    )
}
