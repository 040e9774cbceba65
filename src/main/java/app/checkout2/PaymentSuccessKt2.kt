/*
 * Renders the login form shown after payment: a prompt naming the email, an email field, a
 * password field, a lost-password link and a connect button. Typed password text lives in local
 * state, and submitting from the keyboard or the button starts checkoutLoginForPaymentSuccess in
 * the view model's scope. The view model also receives a ShowPasswordErrorAction, which raises the
 * flag that shows a message-input dialog and hands back the deferred that dialog completes with
 * its text. The button's loading state comes from the observed view state.
 */
package app.checkout2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import ch.alpsoft.qoqa.ui.R
import app.ui.components.FormField
import components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import dialogs.messageInput
import extensions.navigateSafely
import fonts.LocalAppTypography
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import theme.colors
import theme.typography
import validation.emailMask
import validation.passwordMask
import app.viewmodel2.CheckoutPaymentSuccessViewModel

/**
 * isError switches the prompt style and the text color of both fields; a null email makes
 * submission do nothing and leaves the address blank in the prompt.
 */
@Composable
fun PaymentSuccessScreen(
    viewModel: CheckoutPaymentSuccessViewModel,
    email: String?,
    navController: NavController,
    isError: Boolean = false
) {
    // Only the loading flag of the observed state is used, for the button; a null state counts as
    // not loading.
    val viewState by viewModel.viewState.observeAsState()
    // Holds the password typed into the second field; it becomes the second argument of the login
    // call.
    val pickupPoint = remember {
        mutableStateOf("")
    }
    // True while the message-input dialog should show; ShowPasswordErrorAction sets it and the
    // dialog callback clears it after passing on the text.
    val password = remember {
        mutableStateOf(false)
    }
    // Remembered deferred that the dialog completes; the login side gets it back from
    // ShowPasswordErrorAction and can await it.
    val dialogResult = remember {
        mutableStateOf(CompletableDeferred<String>())
    }
    if (password.value) {
        // The value typed in the dialog is handed to the pending login
        messageInput { text ->
            dialogResult.value.complete(text)
            password.value = false
        }
    }
    // With a null email nothing happens; otherwise loginInProgress is set before launching, so it
    // is already true when the coroutine starts, and viewModelScope keeps the call running after
    // this composable leaves, until the view model is cleared.
    val function = {
        email?.let {
            // The password is read at submit time, so the launched call gets the text as it stood
            // then.
            val upcomingFragment = pickupPoint.value
            val visibility = ShowPasswordErrorAction(password, dialogResult)
            viewModel.loginInProgress.value = true
            viewModel.viewModelScope.launch {
                viewModel.checkoutLoginForPaymentSuccess(it, upcomingFragment, visibility)
            }
        }
    }
    val authType = if (isError) LocalAppTypography.current.emojiStyle else LocalAppTypography.current.uiCopySmall
    Text(
        buildAnnotatedString {
            append(stringResource(id = R.string.payment_success_enter_password_for_login))
            // A null email still appends a space, so the prompt ends with a space before the
            // period.
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) { append(" ${email.orEmpty()}") }
            append(".")
        },
        modifier = Modifier.padding(bottom = 24.dp),
        color = colors.text.primary,
        style = authType
    )
    FormField(
        state = TextFieldState(
            value = email,
            label = stringResource(R.string.payment_success_email),
            mask = emailMask,
            enabled = true,
            keyboardOptions = KeyboardOptions(
                KeyboardCapitalization.None,
                false,
                KeyboardType.Email,
                ImeAction.Next
            ),
            textColor = if (isError) colors.field.primary else colors.field.secondary,
            readOnly = false
        )
    )
    Spacer(modifier = Modifier.height(24.dp))
    // Each edit writes straight to pickupPoint, and the Done key submits through the same function
    // as the button.
    FormField(
        state = TextFieldState(
            value = pickupPoint.value,
            label = stringResource(R.string.payment_success_password),
            mask = passwordMask,
            enabled = true,
            keyboardOptions = KeyboardOptions(
                KeyboardCapitalization.None,
                true,
                KeyboardType.Password,
                ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { function() }),
            textColor = if (isError) colors.field.primary else colors.field.secondary,
            onValueChange = { value, _ -> pickupPoint.value = value }
        )
    )
    // The link navigates with the current email, which may be null.
    Text(
        stringResource(R.string.payment_success_password_lost),
        Modifier
            .padding(top = 16.dp, bottom = 24.dp)
            .clickable(onClick = {
                navController.navigateSafely(ErrorMessageEvent(email))
            }),
        color = colors.text.link,
        style = typography.bodyCopy.copy(textDecoration = TextDecoration.Underline)
    )
    // isLoading is true only when the view state reports loading; a null view state shows the
    // normal button.
    StandardButton(
        StandardButtonState(
            text = stringResource(R.string.checkout_connexion),
            icon = null,
            isEnabled = true,
            style = 2,
            isLoading = viewState?.loading == true,
            onButtonClick = { function() }
        ),
        modifier = Modifier.fillMaxWidth()
    )
}
