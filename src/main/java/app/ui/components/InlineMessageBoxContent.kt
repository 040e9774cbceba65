@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import app.widgets.ExpandState as KeyboardState
import expansion.rememberExpandState
import colors.AppTheme

/**
 * Draws one inline message. It builds a card tinted by the message's iconType and stacks in it a
 * close button, an optional icon, the title, the description, an optional input field, custom
 * content and a footer.
 */
@Composable
fun BoxScope.InlineMessageBoxContent(
    state: BaseItemState,
    onDismiss: () -> Unit,
) {
    val message = state
    val modifier = Modifier
    Column(Modifier.fillMaxWidth().align(Alignment.Center)) {
        // The remembered text state is keyed on the message, so a new message starts with fresh
        // text.
        val inputText = remember(message) { mutableStateOf("") }
        // Also keyed on the message. The editable input is rebuilt only for a new message, not
        // on every recomposition.
        val inputState = remember(message) {
            val inputMessage: InputQaraqDialogState? = if (message is InputQaraqDialogState) {
                message
            } else {
                null
            }
            val input: TextFieldState? = inputMessage?.inputFieldState
            // Only an input message whose input is non-null gets a state value. Every other
            // message stores null here.
            val editableInput: TextFieldState? = if (inputMessage != null && input != null) {
                // The copy is bound to inputText, so typed text lands in the same state the footer
                // receives.
                input.copy(onValueChange = { text, _ -> inputText.value = text })
            } else {
                null
            }
            mutableStateOf(editableInput)
        }
        // The progress flag starts false for each message and is handed to the footer.
        val inProgress = remember(message) { mutableStateOf(false) }
        // The coroutine scope is remembered once without a key, so it stays the same across
        // messages while this content remains in composition.
        val coroutineScope = rememberCoroutineScope()
        val keyboard = rememberExpandState()
        val colors: Pair<Color, Color>
        // iconType INFO, SUCCESS and WARNING select the info, success and warning theme colours;
        // the dialog kind gives it (an ERROR dialog is drawn as a warning).
        val iconType = when (message.getPriority()) {
            DialogType.INFO -> InlineMessageIcon.INFO
            DialogType.SUCCESS -> InlineMessageIcon.SUCCESS
            else -> InlineMessageIcon.WARNING
        }
        when (iconType) {
            InlineMessageIcon.WARNING -> colors = Pair(AppTheme.colors.background.warning, AppTheme.colors.content.primary)
            InlineMessageIcon.SUCCESS -> colors = Pair(AppTheme.colors.background.success, AppTheme.colors.content.primary)
            InlineMessageIcon.INFO -> colors = Pair(AppTheme.colors.background.neutral, AppTheme.colors.content.primary)
        }
        val backgroundColor = colors.first
        val contentColor = colors.second
        // The card takes the background half of the colour pair and the medium theme shape.
        // The content half tints the close button and the footer.
        val cardModifier = modifier.background(backgroundColor, AppTheme.shapes.medium)
        val spacing = 16f
        val paddedModifier = cardModifier.padding(spacing.dp)
        Column(paddedModifier) {
            // This column uses End alignment rather than the body's Start, which sets where the
            // close button sits.
            Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.End) {
                // The dismiss handler is remembered per onDismiss, so the same instance is reused
                // until onDismiss changes.
                val dismissHandler = remember(onDismiss) { { onDismiss() } }
                CloseButton(color = contentColor, onClick = dismissHandler)
            }
            Column(modifier) {
                val iconResource: Pair<Int?, Color?>
                // Icon kinds differ from the colour mapping. INFO draws no icon, SUCCESS draws the
                // checked circle and WARNING draws the warning icon.
                when (iconType) {
                    InlineMessageIcon.WARNING -> iconResource = Pair(R.drawable.ic_warning, AppTheme.colors.content.warning)
                    InlineMessageIcon.SUCCESS -> iconResource = Pair(R.drawable.ic_checked_circled, AppTheme.colors.content.success)
                    InlineMessageIcon.INFO -> iconResource = Pair(null, null)
                }
                val icon = iconResource.first
                val iconTint = iconResource.second
                // When an icon is drawn it is a 56×56 tinted image with 24 of space above and 8 below.
                // Without an icon none of that space is added.
                if (icon != null && iconTint != null) {
                    Spacer(modifier.height(24.dp))
                    val painter = painterResource(icon)
                    val iconSize = 56f
                    Icon(painter, null, modifier.height(iconSize.dp).width(iconSize.dp), iconTint)
                    Spacer(modifier.height(8.dp))
                }
                // The 16 gap is always added, even when the title and description below are both
                // skipped.
                Spacer(modifier.height(spacing.dp))
                val isInput = message is InputQaraqDialogState
                val titleStyle: TextStyle
                // Input messages use the headline style for the title, and all other messages use the
                // title style.
                if (isInput) {
                    titleStyle = AppTheme.typography.headline
                } else {
                    titleStyle = AppTheme.typography.title
                }
                // A blank title draws nothing.
                if (!message.title.isBlank()) {
                    Text(message.title, color = AppTheme.colors.content.primary, style = titleStyle)
                }
                val description = message.subtitle
                // A null or blank description draws nothing, including the 16 gap above it.
                if (description != null && !description.isBlank()) {
                    Spacer(modifier.height(spacing.dp))
                    val bodyStyle = AppTheme.typography.body
                    Text(description, color = AppTheme.colors.content.primary, style = bodyStyle)
                }
                if (isInput) {
                    Spacer(modifier.height(24.dp))
                    // An input message must carry a non-null input, because the remembered value
                    // is read with !!.
                    val value = inputState.value
                    FormField(value!!)
                    Spacer(modifier.height(8.dp))
                }
                val isCustom = message is FullScreenQaraqDialogState
                if (isCustom) {
                    val content = (message as FullScreenQaraqDialogState).content
                    // A custom message with null content adds nothing here, but it still takes
                    // the boxed footer path below.
                    content?.invoke()
                }
                val focusManager = LocalFocusManager.current
                // Every state the footer reads (the input text, the input state, the progress flag and
                // the scope) is created above, so each is keyed on the same message.
                val footer = @Composable {
                    SlideshowBodyContent(message, contentColor, onDismiss, inProgress, focusManager, coroutineScope, inputText, inputState).Content()
                }
                // Custom messages place the footer inside nested full-size boxes. Every other message
                // places it directly in the body column.
                if (isCustom) {
                    Box(modifier.fillMaxSize()) {
                        // The inner box holds bottomAlignment.
                        Box(modifier.align(Alignment.BottomCenter)) {
                            footer()
                        }
                    }
                } else {
                    footer()
                }
                // Leave room for the on-screen keyboard while it is open
                if (keyboardStateOf(keyboard) == KeyboardState.Opened) {
                    Spacer(modifier.height(160.dp))
                }
            }
        }
    }
}

fun keyboardStateOf(state: State<*>): KeyboardState {
    return state.value as KeyboardState
}
