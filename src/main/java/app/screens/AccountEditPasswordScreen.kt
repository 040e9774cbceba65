/*
 * Composable screen for changing the account password. It observes the view model's mediator state
 * and dialog LiveData and keeps the two typed passwords in remembered strings. It rebuilds each
 * field's TextFieldState whenever that field's error flag, error message or text changes. The
 * old-password field's Next action goes to ActionDispatcher with the focus manager. The
 * new-password field's Done action goes to PasswordChangeSubmitter, and the save button runs
 * PasswordSaveAction with both texts and both field states.
 */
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
import androidx.compose.runtime.livedata.observeAsState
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
import app.ui.components.ShowDialog
import app.ui.components.FormField
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import colors.QaraqTheme

/**
 * Composable screen that takes everything from its fragment: the view model, the dialog events and
 * the target of every action.
 */
// A function, not a class implementing the @Composable type: such a class gets no invoke(Object, Object) bridge (AbstractMethodError).
@OptIn(ExperimentalComposeUiApi::class)
fun AccountEditPasswordScreen(fragment: AccountEditPasswordFragment): @Composable () -> Unit = {
        val viewModel = fragment.viewModel
        val state by viewModel.mediator.observeAsState()
        val dialog by viewModel.dialog.observeAsState()

        // Shows a dialog only when the stack holds one. A null or empty stack shows
        // nothing.
        dialog?.content()?.let { ShowDialog(it()) }

        val oldPassword = remember { mutableStateOf("") }
        val newPassword = remember { mutableStateOf("") }

        val focusManager = LocalFocusManager.current
        val actualPasswordLabel = stringResource(R.string.account_edit_password_actual)

        val oldPasswordState = remember(state?.isActualPasswordError, state?.actualPasswordErrorMessage, oldPassword.value) {
            // Keyed on the error flag, error message and typed text, so a change in any of them
            // builds a fresh TextFieldState. The text lives in oldPassword, outside this remember,
            // so it survives the rebuild. A null state gives no error message and singleError
            // false, since null == true is false.
            mutableStateOf(
                TextFieldState(
                    oldPassword.value,
                    actualPasswordLabel,
                    validationError = state?.actualPasswordErrorMessage,
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = ActionDispatcher(focusManager)),
                    singleError = state?.isActualPasswordError == true,
                    autofillTypes = listOf(AutofillType.Password),
                    onValueChange = { value, _ -> oldPassword.value = value }
                )
            )
        }

        val newPasswordLabel = stringResource(R.string.account_edit_password_new)
        val newPasswordInfo = stringResource(R.string.register_info_password)

        // Keyed the same way as the old password field. Done here hands both texts to PasswordChangeSubmitter,
        // while the old field's Next calls ActionDispatcher.
        val newPasswordState = remember(state?.isNewPasswordError, state?.newPasswordErrorMessage, newPassword.value) {
            // Unlike the old field, it carries the register password helper text and the
            // NewPassword autofill type.
            mutableStateOf(
                TextFieldState(
                    newPassword.value,
                    newPasswordLabel,
                    helper = newPasswordInfo,
                    validationError = state?.newPasswordErrorMessage,
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    keyboardActions = KeyboardActions(onDone = PasswordChangeSubmitter(fragment, oldPassword, newPassword)),
                    singleError = state?.isNewPasswordError == true,
                    autofillTypes = listOf(AutofillType.NewPassword),
                    onValueChange = { value, _ -> newPassword.value = value }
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
            // The heading uses the large UI heading style from QaraqTheme, and the Column's 16 dp
            // horizontal and 40 dp vertical padding sets the page margins.
            Text(
                stringResource(R.string.account_edit_password_title),
                style = QaraqTheme.typography.uiHeadingLarge,
                color = QaraqTheme.colors.text.primary
            )

            // Each 24 dp Spacer keeps equal gaps between the title, the old field, the new field
            // and the button.
            Spacer(modifier = Modifier.height(24.dp))

            // FormField gets the current TextFieldState, so a key change above swaps in the
            // rebuilt state on the next composition.
            FormField(oldPasswordState.value)

            Spacer(modifier = Modifier.height(24.dp))

            // New-password field, whose Done action submits without pressing the button.
            FormField(newPasswordState.value)

            Spacer(modifier = Modifier.height(24.dp))

            // loading is true only when state is non-null and reports loading, so a null state,
            // before the mediator emits, leaves it false. The click hands PasswordSaveAction the
            // focus manager, the fragment, both text holders and both field states.
            StandardButton(
                StandardButtonState(
                    stringResource(R.string.account_profile_button_text),
                    null,
                    true,
                    2,
                    loading = state?.loading == true,
                    onClick = PasswordSaveAction(focusManager, fragment, oldPassword, newPassword, oldPasswordState, newPasswordState),
                ),
                modifier = Modifier.fillMaxWidth()
            )
        }
}
