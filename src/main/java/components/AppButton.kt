package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.widgets.IconKind

/** What an [AppButton] shows; [style] is the StandardButton level (1 filled, 2 outlined, else text). */
data class ButtonState(
    val text: String?,
    val icon: IconKind?,
    val enabled: Boolean,
    val style: Int,
    val loading: Boolean,
    val onClick: () -> Unit,
)

/** The orders screen's button: a StandardButton of the state's style. */
@Composable
fun AppButton(state: ButtonState, modifier: Modifier = Modifier) = StandardButton(
    StandardButtonState(state.text, state.icon, state.enabled, level = state.style, loading = state.loading, onClick = state.onClick),
    modifier,
)
