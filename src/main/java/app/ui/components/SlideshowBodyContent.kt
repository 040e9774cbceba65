package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

internal class SlideshowBodyContent(
    private val state: BaseItemState,
    private val contentColor: Color,
    private val onDismiss: () -> Unit,
    private val isShown: MutableState<Boolean>,
    private val scrollState: s2.h,
    private val coroutineScope: CoroutineScope,
    private val titleState: MutableState<String>,
    private val labelState: MutableState<InputState>,

    ) :
    Content {
    @Composable
    override fun Content() {
        Column {
            Spacer(modifier = Modifier.height(24.dp))
            // This first field is always shown, and its isLoading follows isShown. A new
            // SlideshowSubmitAction is built on every recomposition, unlike the second field's
            // action.
            InputQaraqDialog(
                state = TextFieldState(
                    text = state.title,
                    leadingIcon = null,
                    isEnabled = true,
                    variant = 2,
                    isLoading = isShown.value,
                    onDismiss = SlideshowSubmitAction(
                        state,
                        scrollState,
                        coroutineScope,
                        onDismiss,
                        isShown,
                        titleState,
                        labelState,
                    ),
                ),
                modifier = Modifier.fillMaxWidth(),
            )
            // The second field and its 16dp spacer appear only when state.isEnabled is true.
            if (state.isEnabled) {
                Spacer(modifier = Modifier.height(16.dp))
                InputQaraqDialog(
                    state = TextFieldState(
                        text = state.subtitle,
                        leadingIcon = null,
                        isEnabled = true,
                        variant = 3,
                        contentColor = contentColor,
                        isLoading = false,
                        onDismiss = remember(state, onDismiss) { SlideshowDismissAction(state, onDismiss) },
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
