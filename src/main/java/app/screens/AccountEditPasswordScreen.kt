package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import com.altetor.qoqa.views.fragments.AccountEditPasswordFragment
import app.ui.components.DismissableDialog
import app.ui.components.ShowTextField
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import colors.QaraqTheme

/**
 * Composable screen that takes everything from its fragment: the view model, the dialog events and
 * the target of every action.
 */
class AccountEditPasswordScreen(private val fragment: AccountEditPasswordFragment): @Composable () -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun invoke() {
        val viewModel = fragment.viewModel.value
        // State is null until the first emission. Every read below uses ?. or == true, so a null
        // state shows no error and no loading.
        val state by viewModel.mediator.collectAsState()
        val dialog by viewModel.dialog.collectAsState()

        // Shows a dialog only when the event holds one. A null dialog or a null peek result shows
        // nothing.
        dialog?.peek()?.let { DismissableDialog(it()) }

        // Typed text lives only in this composition and survives recomposition through remember.
        // It reaches the fragment only through the Done key or the submit button.
        val oldPassword = remember { mutableStateOf("") }
        val newPassword = remember { mutableStateOf("") }

        val focusManager = LocalFocusManager.current
        val actualPasswordLabel = stringResource(R.string.account_edit_password_actual)

        // The field state is rebuilt when the error flag, the error message or the typed text
        // changes. Without the text key the field would keep showing its first value.
        val oldPasswordState = remember(state?.actualPasswordError, state?.actualPasswordErrorMessage, oldPassword.value) {
            mutableStateOf(
                TextFieldState(
                    oldPassword.value,
                    actualPasswordLabel,
                    state = state?.actualPasswordErrorMessage,
                    errorOverlay = true,
                    keyboard = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    handlers = KeyboardActions(onNext = focusMove(focusManager)),
                    isError = state?.actualPasswordError == true,
                    autofillTypes = listOf(AutofillType.Password),
                    onValueChange = { oldPassword.value = it }
                )
            )
        }

        val newPasswordLabel = stringResource(R.string.account_edit_password_new)
        val newPasswordInfo = stringResource(R.string.register_info_password)

        // Keyed the same way as the old password field. Done here hands both texts to nextField,
        // while the old field's Next calls focusMove.
        val newPasswordState = remember(state?.newPasswordError, state?.newPasswordErrorMessage, newPassword.value) {
            mutableStateOf(
                TextFieldState(
                    newPassword.value,
                    newPasswordLabel,
                    info = newPasswordInfo,
                    state = state?.newPasswordErrorMessage,
                    errorOverlay = true,
                    keyboard = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    handlers = KeyboardActions(onDone = nextField(fragment, oldPassword, newPassword)),
                    isError = state?.newPasswordError == true,
                    autofillTypes = listOf(AutofillType.NewPassword),
                    onValueChange = { newPassword.value = it }
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(QaraqTheme.colors.background.primary)
                .padding(horizontal = 16.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.account_edit_password_title),
                style = QaraqTheme.typography.uiHeadingLarge,
                color = QaraqTheme.colors.text.primary
            )

            Spacer(modifier = Modifier.height(24.dp))

            ShowTextField(oldPasswordState.value)

            Spacer(modifier = Modifier.height(24.dp))

            ShowTextField(newPasswordState.value)

            Spacer(modifier = Modifier.height(24.dp))

            // The spinner follows the view model's loading flag. The action receives both texts
            // and both field states.
            StandardButton(
                StandardButtonState(
                    stringResource(R.string.account_profile_button_text),
                    null,
                    true,
                    2,
                    loading = state?.loading == true,
                    action = SubmitAction(focusManager, fragment, oldPassword, newPassword, oldPasswordState, newPasswordState),
                ),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
