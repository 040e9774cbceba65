/*
 * Renders the account-creation form shown after payment: a header, email and password inputs, and
 * a button whose loading indicator follows the view model's state. The email and password live in
 * remembered local state, and each field writes user edits straight back to it. Pressing the
 * button or the keyboard Done action on the password field runs the same submit lambda. That
 * lambda raises the view model's loading flag and launches RegisterCoroutine in viewModelScope
 * with the current email, password, first name and order reference. isGuestAccountEnabled only
 * changes the header style and the input text colors.
 */
package app.checkout2

import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import ch.alpsoft.qoqa.ui.R
import app.ui.components.InputField
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import app.ui.components.WarningMessage
import designsystem.appColors
import kotlinx.coroutines.launch
import support2.ErrorUtils
import app.support2.ValidationPatterns
import theme.LocalTypography
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import app.viewmodel2.RegisterCoroutine

@Composable
fun PaymentSuccessScreen(
    viewModel: CheckoutPaymentSuccessViewModel,
    userEmail: String?,
    orderRefId: String,
    firstName: String?,
    isGuestAccountEnabled: Boolean = false
) {
    val state by viewModel.state.collectAsState()

    // remember has no key, so the field is seeded from userEmail only on first composition. A
    // later change to userEmail does not replace the stored value or the user's edits.
    val email =
        remember { mutableStateOf(userEmail) }
    val password = remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    // When email.value is null, the let block is skipped and nothing is launched, so submitting
    // does nothing and the lambda yields null. Any non-null email, even an empty one, goes on to
    // registration.
    val onCreateAccountClick = {
        email.value?.let {
            // The loading flag is raised before the registration coroutine is launched.
            viewModel.loading.value = true
            // RegisterCoroutine is passed as the launch block, so it runs in viewModelScope and is
            // not tied to this composable's lifetime. The email and password are read when the
            // user submits, not when the form is composed.
            viewModel.viewModelScope.launch(
                block = RegisterCoroutine(viewModel, it, password.value, firstName, orderRefId, null)
            )
            // Makes the let block return Unit, so the submit lambda has the same result type
            // whichever branch runs.
            Unit
        }
    }

    val headerTextStyle = if (isGuestAccountEnabled) {
        LocalTypography.current.highlightTitle
    } else {
        LocalTypography.current.title
    }
    Text(
        text = stringResource(R.string.how_to_create_account),
        modifier = Modifier.padding(
            bottom = 24.dp
        ),
        color = appColors().text.primary,
        style = headerTextStyle
    )
    InputField(
        textFieldState = TextFieldState(
            value = email.value,
            labelText = stringResource(R.string.payment_success_email),
            validationPattern = ValidationPatterns.emailRegex,
            enabled = true,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            onKeyboardActionTrigger = KeyboardActions(
                onNext = { focusManager.moveFocus(FocusDirection.Down) }
            ),
            textColor = if (isGuestAccountEnabled) {
                appColors().content.primary
            } else {
                appColors().content.secondary
            },
            showVisualTransformation = false,
            onValueChange = { text, _ ->
                email.value = text
            },
        )
    )
    Spacer(modifier = Modifier.height(24.dp))
    // The password field's Done action calls the same submit lambda as the button, so both paths
    // start registration in the same way.
    InputField(
        textFieldState = TextFieldState(
            value = password.value,
            labelText = stringResource(R.string.payment_success_password),
            requirementText = stringResource(R.string.payment_success_password_requirement),
            validationPattern = ErrorUtils.passwordRegex,
            enabled = true,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            onKeyboardActionTrigger = KeyboardActions(
                onDone = { onCreateAccountClick() }
            ),
            textColor = if (isGuestAccountEnabled) {
                appColors().content.primary
            } else {
                appColors().content.secondary
            },
            onValueChange = { text, _ ->
                password.value = text
            },
        )
    )
    Spacer(modifier = Modifier.height(24.dp))
    // While the view model state is still null, the button is shown as not loading.
    val isLoading = state?.isLoading ?: false

    WarningMessage(
        standardButtonState = StandardButtonState(
            buttonText = stringResource(R.string.payment_success_create_qoqa_conn_account),
            icon = null,
            isEnabled = true,
            buttonStyle = 2,
            isLoading = isLoading,
            onClickAction = { onCreateAccountClick() },
        ),
        modifier = Modifier.fillMaxWidth()
    )
}
