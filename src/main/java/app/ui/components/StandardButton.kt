/*
 * Renders a StandardButtonState as one of three Material buttons picked by its level. All three
 * share one content lambda, which shows either a spinner or the text.
 */
package app.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A button of the given level: 1 filled, 2 outlined, anything else a text button. While loading it
 * shows a spinner and ignores clicks.
 */
@Composable
fun StandardButton(state: StandardButtonState, modifier: Modifier = Modifier) {
    // A loading button is disabled even when state.enabled is true, so taps are ignored while the
    // spinner shows.
    val enabled = state.enabled && !state.loading
    val content: @Composable () -> Unit = {
        if (state.loading) {
            CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            // A null text gives an empty label rather than failing.
            Text(state.text.orEmpty())
        }
    }
    when (state.level) {
        // Only level 1 gets the filled Button. Level 3, 0 or any other value besides 2 falls to
        // the TextButton branch.
        1 -> Button(onClick = state.onClick, modifier = modifier, enabled = enabled, colors = ButtonDefaults.buttonColors()) { content() }
        2 -> OutlinedButton(onClick = state.onClick, modifier = modifier, enabled = enabled) { content() }
        else -> TextButton(onClick = state.onClick, modifier = modifier, enabled = enabled) { content() }
    }
}
