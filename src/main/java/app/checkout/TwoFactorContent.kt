/*
 * Draws a centred card that asks for a two-factor code and hands the result to one callback. The
 * typed code lives in remembered state. The text field, the keyboard's Done action and the send
 * button all read that state. While the card is shown, a clipboard listener also copies any newly
 * copied text into the state. Closing the card is reported through the same callback with an empty
 * string.
 */
package app.checkout

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.ActionButton
import app.ui.components.ActionButtonConfig
import app.ui.components.CloseButton
import app.ui.components.FormField
import app.ui.components.FormFieldConfig
import app.ui.theme.AppTheme
import ch.alpsoft.qoqa.ui.R

/**
 * The BoxWithConstraintsScope receiver is what makes align(Alignment.Center) available to the
 * outer column.
 */
@Composable
fun BoxWithConstraintsScope.TwoFactorContent(
    onSendCode: (String) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().align(Alignment.Center)
    ) {

        // Starts empty and survives recomposition. Typing and the clipboard listener both
        // overwrite it, and the latest write wins.
        val code = remember { mutableStateOf("") }
        Column(
            modifier = Modifier
                .background(AppTheme.colors.background.primary, AppTheme.shapes.medium)
                .padding(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // There is no separate close callback. Closing calls onSendCode with "", so the
                // receiver has to tell a dismissal apart from a code.
                CloseButton(onClick = { onSendCode("") })
            }
            Column {
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                Text(
                    text = stringResource(R.string.twofactor_title),
                    color = AppTheme.colors.currentTextColors.primary,
                    style = AppTheme.typography.headline1up,
                )
                Text(
                    text = stringResource(R.string.twofactor_content),
                    color = AppTheme.colors.currentTextColors.primary,
                    modifier = Modifier.padding(
                        top = 16.dp,
                        bottom = 24.dp,
                    ),
                    style = AppTheme.typography.body,
                )
                // The clipboard service is looked up on each composition. The effect below is
                // keyed on it, so the listener is re-registered only when the manager instance
                // changes.
                val context = LocalContext.current
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Take over a code copied to the clipboard
                DisposableEffect(clipboardManager) {
                    // Any text is accepted, digits or not. Only the first item of the new primary
                    // clip is read.
                    val listener = ClipboardManager.OnPrimaryClipChangedListener {
                        if (clipboardManager.hasPrimaryClip()) {
                            val clip = clipboardManager.primaryClip
                            if (clip != null) {
                                if (clip.itemCount > 0) {
                                    // Clips whose first item has no text, such as a URI-only clip,
                                    // leave the code unchanged.
                                    clip.getItemAt(0).text?.let { code.value = it.toString() }
                                }
                            }
                        }
                    }
                    clipboardManager.addPrimaryClipChangedListener(listener)
                    // Removing the listener when the card leaves composition stops later clipboard
                    // changes from writing into discarded state.
                    onDispose { clipboardManager.removePrimaryClipChangedListener(listener) }
                }
                // The field writes every edit into code. Its second onValueChange argument is
                // ignored.
                FormField(
                    FormFieldConfig(
                        null,
                        label = stringResource(R.string.twofactor_label),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(onDone = { onSendCode(code.value) }),
                        modifier = Modifier.padding(bottom = 24.dp),
                        onValueChange = { value, _ -> code.value = value }
                    )
                )
                // The button is always enabled and never shows loading, so an empty or partial
                // code can be sent.
                ActionButton(
                    ActionButtonConfig(
                        text = stringResource(R.string.twofactor_send),
                        leading = null,
                        enabled = true,
                        style = 2,
                        isLoading = false,
                        onClick = { onSendCode(code.value) }
                    ),
                    modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp)
                )
            }
        }
    }
}
