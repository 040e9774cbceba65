/*
 * Builds the two forms of the payment-success sheet: logging in to an existing account, and
 * registering a new account as a guest. Both keep the typed e-mail and password in remembered
 * state. Both draw their fields through the private EmailAndPassword, which reports each change
 * back through callbacks. In each form, one action runs both from the keyboard's Done key and from
 * the main button. Logging in goes through ConnectionViewModel, whose state drives field errors,
 * the button's spinner and closing the sheet. Registering sets the success view model's loading
 * flag and launches RegisterCoroutine in that model's scope.
 */
package app.checkout2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.support2.ValidationPatterns
import app.ui.components.FormField
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import app.ui3.LoginButtonCallback
import app.viewmodel2.CheckoutPaymentSuccessViewModel
import app.viewmodel2.ConnectionViewModel
import app.viewmodel2.RegisterCoroutine
import ch.alpsoft.qoqa.ui.R
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import dialogs.TextInputDialog
import org.koin.androidx.compose.koinViewModel
import navigation.navigateSafe

/**
 * The success screen's log-in sheet form: e-mail (prefilled with the order's) and password, the
 * lost-password link and the log-in button, which logs in as the log-in page does ([ConnectionViewModel.login]).
 */
@Composable
fun LoginForm(
    viewModel: CheckoutPaymentSuccessViewModel,
    userEmail: String?,
    navController: NavController,
    requestFocus: Boolean,
) {
    // The log-in page's view model (LoginView): its captcha retry, locked-account dialog and field errors.
    val connection: ConnectionViewModel = koinViewModel()
    // Observed as Compose state. Its user, loading and error fields drive closing the sheet, the
    // button spinner and the field errors below.
    val state = connection.state.observeAsState()
    // remember keeps the typed text across recompositions. userEmail is read only on the first
    // composition, and null starts the field empty.
    val email = remember { mutableStateOf(userEmail.orEmpty()) }
    val password = remember { mutableStateOf("") }
    // The flag and the deferred are handed to LoginButtonCallback. While the flag is true, the
    // text dialog below is shown.
    val askingCaptcha = remember { mutableStateOf(false) }
    val captcha = remember { mutableStateOf(CompletableDeferred<String>()) }
    // Reads the fields at call time, so the button and the keyboard's Done key both submit what is
    // currently typed.
    val logIn = { connection.login(email.value, password.value, LoginButtonCallback(askingCaptcha, captcha)) }
    if (askingCaptcha.value) {
        // The typed text completes the deferred, which lets the waiting log-in go on, and clearing
        // the flag removes the dialog.
        TextInputDialog { input: String ->
            captcha.value.complete(input)
            askingCaptcha.value = false
        }
    }
    // Any dialog the connection model publishes is drawn over the form, again on each
    // recomposition while the value stays set.
    connection.dialogContent.observeAsState().value?.content()?.let { ShowDialog(it(currentComposer, 0)) }
    // Signed in: the sheet closes, as the log-in page is left.
    if (state.value?.user != null) viewModel.stopPersistentHost()
    Column(Modifier.fillMaxWidth()) {
        // Passing the log-in state lets the fields show the server's e-mail and password errors.
        EmailAndPassword(email.value, requestFocus, { email.value = it }, { password.value = it }, logIn, state.value)
        // Opens password recovery and carries the e-mail typed so far.
        StandardButton(
            StandardButtonState(stringResource(R.string.login_lost_password), null, true, 3, onClick = {
                navController.navigateSafe(ActionCheckoutPaymentSuccessToRecoveryPassword(email.value))
            }),
            Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(24.dp))
        // The spinner shows only when state.loading is true; a state that has not arrived yet
        // counts as not loading.
        StandardButton(
            StandardButtonState(stringResource(R.string.login_view_title), null, true, 2, loading = state.value?.loading == true, onClick = logIn),
            Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The success screen's register sheet form: e-mail (prefilled with the order's) and password, and
 * the button that creates the account ([RegisterCoroutine]).
 */
@Composable
fun GuestRegisterForm(
    viewModel: CheckoutPaymentSuccessViewModel,
    userEmail: String?,
    orderRef: String,
    websiteIdentifier: String?,
    requestFocus: Boolean,
) {
    // Null before the model's first value, which the button treats as not loading.
    val loading = viewModel.loading.observeAsState()
    val email = remember { mutableStateOf(userEmail.orEmpty()) }
    val password = remember { mutableStateOf("") }
    // Loading is set before the coroutine starts, so the button spins at once. The trailing Unit
    // makes the lambda a () -> Unit, as onClick and onDone expect.
    val register = {
        viewModel.loading.value = true
        // RegisterCoroutine's last two arguments reach UserModel.register as its pvr (the shop) and tracking.
        viewModel.viewModelScope.launch { RegisterCoroutine(viewModel, email.value, password.value, websiteIdentifier.orEmpty(), orderRef)(this) }
        Unit
    }
    Column(Modifier.fillMaxWidth()) {
        // No error state is passed, so the fields show only their own pattern check.
        EmailAndPassword(email.value, requestFocus, { email.value = it }, { password.value = it }, register)
        Spacer(Modifier.height(24.dp))
        StandardButton(
            StandardButtonState(stringResource(R.string.guest_register_create_account), null, true, 2, loading = loading.value == true, onClick = register),
            Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Renders the e-mail and password fields and reports every edit through onEmail and onPassword;
 * the owning form keeps the values.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
private fun EmailAndPassword(
    email: String,
    requestFocus: Boolean,
    onEmail: (String) -> Unit,
    onPassword: (String) -> Unit,
    onDone: () -> Unit,
    errors: ConnectionViewModel.State? = null,
) {
    // The e-mail is checked against EMAIL_PATTERN. Next moves the focus on to the password field.
    FormField(
        TextFieldState(
            initialValue = email,
            label = stringResource(R.string.payment_success_email),
            validationError = errors?.loginErrorMessage,
            validationRegex = ValidationPatterns.EMAIL_PATTERN,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            focusOnceRequired = requestFocus,
            singleError = errors?.isLoginError == true,
            onValueChange = { text, _ -> onEmail(text) },
        ),
    )
    Spacer(Modifier.height(24.dp))
    // The password field starts empty. Its Done action calls onDone, so pressing Done submits the
    // form.
    FormField(
        TextFieldState(
            label = stringResource(R.string.payment_success_password),
            validationError = errors?.passwordErrorMessage,
            singleError = errors?.isPasswordError == true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            onValueChange = { text, _ -> onPassword(text) },
        ),
    )
    // Leaves room between the fields and whatever the form places next.
    Spacer(Modifier.height(24.dp))
}
