package app.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The space closing a list, so its last row clears the bottom bar (written from PickPostContent's call). */
@Composable
fun ListFooter() {
    Spacer(Modifier.height(80.dp))
}
