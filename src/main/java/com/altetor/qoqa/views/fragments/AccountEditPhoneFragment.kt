/*
 * Builds a Compose screen for entering, verifying, editing and deleting the account phone number,
 * with all state and actions held by PhoneValidationViewModel. The view model's phone, isSent and
 * phoneVerificationCode decide what is drawn. The number field is always shown. Below it comes
 * either the code entry with resend and validate buttons, once isSent is true, or the send button.
 * The composables write typed text back into the view model and call its send, resend, verify,
 * edit and delete actions. The view model answers through dialogContent, drawn over the screen,
 * and through commands, each of which pops this screen off the navigation stack.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.support2.ValidationPatterns
import app.models.UserModel
import app.screens.BaseFragment
import colors.QoqaTheme
import app.ui.components.FormField
import app.ui.components.InputQaraqDialog
import app.ui.components.ShowDialog
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.LaunchCoroutineAction as DeletePhoneConfirmation
import app.viewmodel2.DeleteAccountPhoneDialog as DeletePhoneDialog
import app.viewmodel2.PhoneValidationViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The composables reach the view model in two ways: most through the fragment passed in as a
 * parameter, and PhoneActionButtons through the viewModel property directly.
 */
class AccountEditPhoneFragment : BaseFragment() {
    private val userViewModel by inject<UserModel>()
    /**
     * Public so that composables given the fragment as a parameter can read and write its phone
     * text and call its actions; Koin scopes it to this fragment.
     */
    val viewModel by viewModel<PhoneValidationViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val wrapper = ComposeView(requireContext()).apply {
            setContent {
                // Set UI theme
                QoqaTheme {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState())
                    ) {
                        // isSent is passed as isPhoneVerified, so the number field becomes
                        // read-only once a code has been sent; a null phone shows as an empty
                        // field.
                        PhoneNumberContent(this@AccountEditPhoneFragment, viewModel.phone.orEmpty(), viewModel.isSent)

                        // code
                        if (viewModel.isSent)
                            // A null code from the view model becomes an empty string, so the
                            // field starts blank and Validate flags an error until something is
                            // typed.
                            PhoneCodeContent(this@AccountEditPhoneFragment, viewModel.phoneVerificationCode.orEmpty())
                        else
                            SendButton(this@AccountEditPhoneFragment)

                        // action button
                        PhoneActionButtons()

                        // The view model's dialogs (delete confirmation, errors, success) over the screen.
                        viewModel.dialogContent.observeAsState().value?.content()?.let { ShowDialog(it()) }
                    }
                }
            }
        }

        // Commands sent by the view model
        viewModel.commands.observe(viewLifecycleOwner) {
            // The command's value is never inspected, so every emission closes the screen by
            // popping the back stack once.
            findNavController().popBackStack()
        }

        return wrapper
    }

    /**
     * Each keystroke is copied straight into viewModel.phone, so the view model holds the latest
     * text without a separate submit step.
     */
    @Composable
    fun PhoneNumberContent(fragment: AccountEditPhoneFragment, phone: String, isPhoneVerified: Boolean) {

        // Kept across recompositions by remember and reset to false on every keystroke.
        val isPhoneError = remember { mutableStateOf(false) }
        val focusManager = LocalFocusManager.current

        // Textfield
        FormField(
            state = TextFieldState(
                initialValue = phone,
                label = stringResource(R.string.account_edit_phone_number),
                helper = stringResource(R.string.account_phone_info),
                validationError = stringResource(R.string.required_phone_number_format),
                validationRegex = ValidationPatterns.PHONE_PATTERN,
                required = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleError = isPhoneError.value,
                isEditionEnabled = !isPhoneVerified,
                autofillTypes = listOf(AutofillType.PhoneNumber),
                onValueChange = { it, _ ->
                    fragment.viewModel.phone = it
                    isPhoneError.value = false
                }
            )
        )
    }

    /**
     * The field is given `code` from the view model, but typed text is stored in enteredCode.
     * Validate submits enteredCode, which starts as `code`.
     */
    @Composable
    fun PhoneCodeContent(fragment: AccountEditPhoneFragment, code: String) {
        // Resend needs a Context, so it is read here during composition and captured by the click
        // lambda, where composition locals cannot be read.
        val context = LocalContext.current
        // Lets the keyboard's Done action drop focus so the keyboard closes.
        val focusManager = LocalFocusManager.current
        // Set only by Validate on empty input. Typing calls resetError on the view model but does
        // clear this flag as well.
        val isCodeError = remember { mutableStateOf(false) }
        // Starts as the code shown in the field, so pressing Validate before typing sends it to
        // verifyCode.
        val enteredCode = remember { mutableStateOf(code) }

        Spacer(modifier = Modifier.height(40.dp))

        // code textfield
        FormField(
            state = TextFieldState(
                initialValue = code,
                label = stringResource(R.string.account_phone_code_hint),
                placeholder = stringResource(R.string.account_phone_code_hint),
                helper = stringResource(R.string.account_phone_text_code),
                required = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                singleError = isCodeError.value,
                onValueChange = { it, _ ->
                    fragment.viewModel.resetError()
                    enteredCode.value = it
                    isCodeError.value = false
                }
            )
        )

        // Resend Button
        Spacer(modifier = Modifier.height(24.dp))
        // Resend hands the captured context to resendCode; the button is always enabled and never
        // shows a loading state.
        InputQaraqDialog(
            state = StandardButtonState(
                text = stringResource(R.string.account_phone_resend),
                icon = null,
                enabled = true,
                level = 3,
                loading = false,
                onClick = { fragment.viewModel.resendCode(context) }
            ),
            modifier = Modifier.fillMaxWidth()
        )

        // Validate Button
        Spacer(modifier = Modifier.height(24.dp))
        // The only local check is for an empty code; any other text, for example "12", goes to
        // verifyCode unchanged, so format and correctness are judged by the view model.
        InputQaraqDialog(
            state = StandardButtonState(
                text = stringResource(R.string.account_phone_button_validate),
                icon = null,
                enabled = true,
                level = 2,
                loading = false,
                onClick = {
                    // check code for validation
                    if (enteredCode.value.isEmpty())
                        isCodeError.value = true
                    else
                        fragment.viewModel.verifyCode(enteredCode.value)
                }
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Delete and edit are drawn under both the send button and the code block, whatever the value
     * of isSent.
     */
    @Composable
    fun PhoneActionButtons() {
        // Delete Button
        Spacer(modifier = Modifier.height(24.dp))
        // Delete does not act at once: it wraps a DeletePhoneConfirmation in a DeletePhoneDialog
        // and pushes it onto the current dialogContent value. Because of ?. a null dialogContent
        // value skips the push and null is written back, so no dialog appears.
        InputQaraqDialog(state = StandardButtonState(
                text = stringResource(R.string.account_edit_phone_delete),
                icon = null,
                enabled = true,
                level = 3,
                loading = false,
                onClick = {
                    // Show the confirmation dialog before deleting the phone number
                    val phoneViewModel = viewModel
                    val confirmation = DeletePhoneConfirmation(phoneViewModel)
                    val dialog = DeletePhoneDialog(confirmation, phoneViewModel)
                    val dialogState = phoneViewModel.dialogContent
                    dialogState.value = dialogState.value?.push(dialog)
                }
        ), modifier = Modifier.fillMaxWidth())

        // Edit Button
        Spacer(modifier = Modifier.height(16.dp))
        // Edit passes nothing to editPhoneNumber; the typed number reaches the view model only
        // through viewModel.phone, which the phone field sets on every keystroke.
        InputQaraqDialog(state = StandardButtonState(
                text = stringResource(R.string.account_phone_edit),
                icon = null,
                enabled = true,
                level = 2,
                loading = false,
                onClick = { viewModel.editPhoneNumber() }
        ), modifier = Modifier.fillMaxWidth())
    }

    /**
     * Takes the place of the code block in the column while isSent is false.
     */
    @Composable
    fun SendButton(fragment: AccountEditPhoneFragment) {
        // Captured during composition for use inside onClick, where LocalContext cannot be read.
        val context = LocalContext.current
        val focusManager = LocalFocusManager.current

        // Focus is cleared first, so the keyboard closes before sendVerificationCode is called.
        InputQaraqDialog(
            state = StandardButtonState(
                text = stringResource(R.string.account_phone_send),
                icon = null,
                enabled = true,
                level = 2,
                loading = false,
                onClick = {
                    focusManager.clearFocus()
                    fragment.viewModel.sendVerificationCode(context)
                }
            ),
            modifier = Modifier.fillMaxWidth()
        )
    }
}
