/*
 * Builds the pseudo-entry screen as a padded column holding a text field, a warning and a
 * full-width submit button. The typed text, the error flag and the submitted flag live in
 * remembered state holders. PseudoValueChange gets the error and text holders, and
 * PseudoChangeAction (keyboard Done) gets the text holder. PseudoSubmitAction (button) gets the
 * text holder and the submitted flag. The view model's dialogState and pseudoLoading are observed,
 * so a new emission from either recomposes the dialog or the button's loading state.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.FormField
import app.ui.components.MessageKind
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import colors.QaraqTheme

/**
 * Form for entering a pseudo. Messages and loading state come from the fragment's
 * AccountViewModel (its dialogState and pseudoLoading).
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun AccountPseudoFormContent(
    fragment: com.altetor.qoqa.views.fragments.AccountPseudoFragment,
) {
        // content() gives either null or a function. That function is called directly with the
        // current composer and a changed value of 0 to get what ShowDialog displays. While
        // dialogState has no value, or its content is null, no dialog is drawn.
        val message = fragment.viewModel.dialogState.observeAsState().value?.content()
        if (message != null) {
            ShowDialog(message(currentComposer, 0))
        }

        // Remembered input value and flags
        // The holder is created only when the slot holds the empty marker. Otherwise the stored
        // one is reused, so typed text is kept.
        val pseudo = remember { mutableStateOf("") }
        // Both flags start false and are read on each recomposition to fill the field's state.
        val isError = remember { mutableStateOf(false) }
        val isSubmitted = remember { mutableStateOf(false) }

        val focusManager = LocalFocusManager.current
        val modifier = Modifier
        val colors = QaraqTheme.colors
        // The 16dp value is also reused as the height of the spacer under the field.
        val horizontalPadding = 16.dp
        val verticalPadding = 40.dp
        // The background is applied before the padding, so it covers the whole screen, padding
        // included. The content is inset 16dp left and right and 40dp top and bottom.
        val padded = modifier.fillMaxSize().background(colors.background.primary)
            .padding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // Column layout holding the form
        Column(padded) {
        // The state values are read here, inside the column, so a change to the text or to either
        // flag recomposes the column's content.
        val pseudoValue = pseudo.value
        val title = stringResource(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_title)
        val description = stringResource(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_description)
        val placeholder = stringResource(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_placeholder)
        // Autocorrection is turned off so that the keyboard does not change the pseudo while it is
        // typed.
        val keyboardOptions = KeyboardOptions(autoCorrect = false)
        // The Done handler gets the state holder rather than the current string, so it can read
        // whatever text is current when the key is pressed.
        val keyboardActions = KeyboardActions(onDone = PseudoChangeAction(fragment, focusManager, pseudo))
        val isErrorValue = isError.value
        val isSubmittedValue = isSubmitted.value
        // The handler is keyed on the two holders. Those holders are themselves remembered, so the
        // same handler instance survives recompositions.
        val onValueChange = remember(isError, pseudo) { PseudoValueChange(isError, pseudo) }
        FormField(
            TextFieldState(
                pseudoValue,
                title,
                placeholder,
                description,
                null,
                null,
                true,
                keyboardOptions,
                keyboardActions,
                isSubmittedValue,
                null,
                false,
                isErrorValue,
                onValueChange = onValueChange,
            ),
        )
        Spacer(modifier.height(horizontalPadding))
        WarningMessage(
            WarningMessageState(
                stringResource(ch.alpsoft.qoqa.ui.R.string.account_add_pseudo_warning),
                MessageKind.WARNING,
            ),
        )
        Spacer(modifier.height(24.dp))
        val isLoading = fragment.viewModel.pseudoLoading.observeAsState()
        val buttonText = stringResource(ch.alpsoft.qoqa.ui.R.string.account_profile_button_text)
        // A null value, which occurs before pseudoLoading has emitted, counts as not loading
        // because only an exact true enables the spinner state.
        val loading = isLoading.value == true
        // The submit action gets the same fragment, focus manager and text holder as the Done
        // action, plus the submitted flag that the field reads above.
        StandardButton(
            StandardButtonState(
                buttonText,
                null,
                true,
                2,
                0,
                null,
                loading,
                PseudoSubmitAction(fragment, focusManager, pseudo, isSubmitted),
            ),
            modifier.fillMaxWidth(),
        )
        }
}
