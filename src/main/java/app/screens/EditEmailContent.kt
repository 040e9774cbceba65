/*
 * Builds the e-mail change form as a composable lambda bound to the account edit fragment's view
 * model. The text field writes into a remembered email state. The button hands
 * AccountEditEmailSubmit that state together with the focus manager and a submitting flag. The
 * view model's loading LiveData drives both the button's spinner and isSubmitting, which is
 * overwritten with the loading value on every recomposition. Messages from the view model appear
 * as a dialog above the form.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui.components.FormField
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountEditEmailFragment

/**
 * The e-mail change form under EditEmailContent2's toolbar: one e-mail field and a button that
 * sends it through AccountEditEmailSubmit; the dialog on top of the view model's messages shows.
 */
// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
@OptIn(ExperimentalComposeUiApi::class)
fun EditEmailContent(fragment: AccountEditEmailFragment): @Composable () -> Unit = {
        val viewModel = fragment.viewModel
        val email = remember { mutableStateOf<String?>(null) }
        val loading = viewModel.loading.observeAsState(false).value
        val isSubmitting = remember { mutableStateOf(false) }.apply { value = loading }
        val focusManager = LocalFocusManager.current
        val submit = AccountEditEmailSubmit(focusManager, fragment, email, isSubmitting)

        viewModel._messages.observeAsState().value?.content()?.let { ShowDialog(it(currentComposer, 0)) }

        Column(Modifier.padding(16.dp)) {
            // The field starts with no text and only reports changes, so email stays null until
            // the user types.
            FormField(
                TextFieldState(
                    label = stringResource(R.string.account_edit_mail_field),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                    modifier = Modifier.testTag("edit_email_field"),
                    onValueChange = { value, _ -> email.value = value }
                )
            )
            // loading comes from observeAsState(false), so the button starts in its idle state
            // before the LiveData holds a value.
            StandardButton(
                StandardButtonState(
                    text = stringResource(R.string.account_edit_mail_button),
                    loading = loading,
                    onClick = submit
                ),
                Modifier.padding(top = 24.dp).fillMaxWidth().testTag("edit_email_submit")
            )
        }
}
