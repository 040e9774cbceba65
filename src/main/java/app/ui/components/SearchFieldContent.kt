/*
 * Renders a full-width search text field inside a Surface that rises to 8 dp elevation while
 * focused. The typed text lives in local Compose state seeded from state.initialValue. Every edit
 * and every clear writes that local state first, then passes the new text to the optional
 * state.onTextChanged callback. A leading search icon is always shown, a trailing close button
 * appears only while text exists, and the Done key hides the soft keyboard.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import colors.AppTheme

/**
 * The opt-in covers the experimental software keyboard controller API, which is used to hide the
 * keyboard on Done.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchField(
    state: SearchTextFieldState,
) {
    // Keyed on initialValue, so the local text resets whenever the caller passes a different
    // initial value, and a null initial value starts the field empty. Between such changes the
    // field keeps its own text, and the caller cannot overwrite it.
    val textState = remember(state.initialValue) {
        mutableStateOf(state.initialValue ?: "")
    }
    // Tracks focus only to drive the Surface elevation; it starts false and is updated from
    // onFocusChanged on the TextField.
    val focusState = remember { mutableStateOf(false) }
    // Indicator color used while the field is not focused
    val backgroundColor =
        if (textState.value.isBlank()) AppTheme.colors.text.tertiary else AppTheme.colors.text.primary
    val elevation = if (focusState.value) 8.dp else 0.dp
    Surface(
        modifier = state.modifier.fillMaxWidth(),
        shape = AppTheme.shapes.medium,
        elevation = elevation,
        content = {
            Column {
                // Read once here and shared by both the search and close icons, so they stay the
                // same color.
                val textColor = AppTheme.colors.text.primary
                // This can be null when no keyboard controller is available, hence the safe call
                // in onDone.
                val keyboardController = LocalSoftwareKeyboardController.current
                // With maxLines = 1 and ImeAction.Done the field stays single-line. Pressing Done
                // only hides the keyboard and never calls onTextChanged.
                TextField(
                    value = textState.value,
                    onValueChange = {
                        textState.value = it
                        state.onTextChanged?.invoke(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .onFocusChanged { focusState.value = it.isFocused },
                    textStyle = AppTheme.typography.bodyLarge,
                    placeholder = {
                        Text(text = state.placeholder.orEmpty())
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = null,
                            tint = textColor,
                        )
                    },
                    trailingIcon = {
                        if (textState.value.isNotEmpty()) {
                            // This checks isNotEmpty, while the indicator color uses isBlank. For
                            // text of two spaces, the clear button appears while the unfocused
                            // indicator still uses the tertiary color. Clearing resets the local
                            // text and reports an empty string, just as a manual edit would.
                            IconButton(
                                onClick = {
                                    textState.value = ""
                                    state.onTextChanged?.invoke("")
                                },
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Close,
                                    contentDescription = null,
                                    tint = textColor,
                                )
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = true,
                        keyboardType = KeyboardOptions.Default.keyboardType,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { keyboardController?.hide() },
                    ),
                    maxLines = 1,
                    shape = AppTheme.shapes.medium,
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = AppTheme.colors.text.primary,
                        backgroundColor = AppTheme.colors.background.primary,
                        cursorColor = AppTheme.colors.text.primary,
                        focusedIndicatorColor = AppTheme.colors.accent.primary,
                        unfocusedIndicatorColor = backgroundColor,
                    ),
                )
            }
        },
    )
}
