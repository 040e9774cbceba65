/*
 * Returns a composable lambda rather than being composable itself, so the caller must invoke it
 * inside composition. Blankness is read from textState each time it recomposes, so the icon
 * appears and disappears as the shared text changes.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R

// Clear icon, shown only while the text is not blank
fun ClearButtonContent(
    textState: MutableState<String>,
    onClear: SearchTextFieldState,
    changed: Color
): @Composable () -> Unit = {
    if (!textState.value.isBlank()) {
        Icon(
            painterResource(R.drawable.ic_cross),
            null,
            Modifier.height(24.dp).width(24.dp).clickable(
                onClick = remember(textState, onClear) {
                    // Keyed on both inputs, so the click handler built by ClearTextAction is kept
                    // across recompositions and rebuilt only when either object changes.
                    ClearTextAction(
                        onClear,
                        textState
                    )
                }
            ), changed
        )
    }
}
