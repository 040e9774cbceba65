/*
 * Lays out the body of a prompt as a column of buttons. A level 2 accept button always appears,
 * and a level 3 dismiss button appears only when the state's isEnabled is true. The accept button
 * passes the state, the scrollState focus manager, the coroutine scope, onDismiss and the shared
 * isShown, titleState and labelState holders on to PromptConfirmAction. The dismiss button uses
 * SlideshowDismissAction instead.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope

/**
 * isShown, titleState and labelState are mutable holders supplied by the caller and handed on
 * unchanged, so whoever else holds them shares the same values.
 */
internal class SlideshowBodyContent(
    private val state: BaseItemState,
    private val contentColor: Color,
    private val onDismiss: () -> Unit,
    private val isShown: MutableState<Boolean>,
    private val scrollState: FocusManager,
    private val coroutineScope: CoroutineScope,
    private val titleState: MutableState<String>,
    private val labelState: MutableState<TextFieldState?>,

    ) :
    Content {
    @Composable
    override fun Content() {
        Column {
            Spacer(modifier = Modifier.height(24.dp))
            // This first field is always shown, and its isLoading follows isShown. A new
            // PromptConfirmAction is built on every recomposition, unlike the second field's
            // action.
            StandardButton(
                state = StandardButtonState(
                    text = state.getAcceptText(),
                    icon = null,
                    enabled = true,
                    level = 2,
                    loading = isShown.value,
                    onClick = PromptConfirmAction(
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
            // When isEnabled is false, both the dismiss button and its 16 dp gap are skipped, so
            // the column ends with the accept button and the 8 dp bottom spacer.
            if (state.isEnabled) {
                Spacer(modifier = Modifier.height(16.dp))
                // remember, keyed on state and onDismiss, keeps the same SlideshowDismissAction
                // across recompositions until either key changes, so this button's onClick stays
                // the same object.
                StandardButton(
                    state = StandardButtonState(
                        text = state.getDismissText(),
                        icon = null,
                        enabled = true,
                        level = 3,
                        loading = false,
                        onClick = remember(state, onDismiss) { SlideshowDismissAction(state, onDismiss) },
                    ),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}
