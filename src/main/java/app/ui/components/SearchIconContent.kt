/*
 * Draws the search drawable at a fixed 24 by 24 dp in the caller's tint, with a null content
 * description so accessibility services treat it as decorative.
 */
package app.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R

@Composable
fun SearchIconContent(
    tint: Color,
) {
    Icon(
        painter = painterResource(id = R.drawable.ic_search),
        contentDescription = null,
        modifier = Modifier
            .height(24.dp)
            .width(24.dp),
        tint = tint,
    )
}
