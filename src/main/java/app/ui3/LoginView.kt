/*
 * Draws a login form whose fields, error display and button spinner come from a shared
 * ConnectionViewModel observed as LiveData state. Typed text lives in remembered states that feed
 * TextFieldState objects, which are rebuilt whenever the text or the view model's error flags
 * change. The login button, the keyboard Done action and a One Tap credential each call the view
 * model's login with a callback holding the local loading flag and a deferred; while that flag is
 * true, a text input dialog completes the deferred with what the user types. In fullscreen mode
 * One Tap starts once on entry. Social buttons launch Facebook or Google sign-in only when an
 * activity is given, and view-model navigation commands drive the optional NavController.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.deeplink.FacebookSignInService as FacebookLoginHandler
import app.deeplink.GoogleSignInHelper
import ch.alpsoft.qoqa.ui.R
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.altetor.qoqa.QoqaApp
import app.ui.components.ShowDialog as AppDialog
import app.ui.components.FormField
import app.ui.components.OrDivider as LoginSeparator
import app.ui.components.MessageKind
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import dialogs.TextInputDialog
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.tasks.await
import app.models.AppPreferences as PreferencesManager
import app.models.UserModel
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import app.checkout2.LoginOptions as SocialLoginButtons
import colors.LocalColors
import colors.LocalTypography
import app.viewmodel2.ConnectionViewModel
import app.viewmodel2.NavigationViewModel

/**
 * Every parameter is optional: activity gates both social sign-ins, navController gates the view
 * model's navigation commands, and displayMode picks the title style, One Tap and the trailing
 * otter.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
fun LoginView(
    email: String? = null,
    showRegisterButton: Boolean = true,
    onForgotPassword: (() -> Unit)? = null,
    onRegister: (() -> Unit)? = null,
    displayMode: DisplayMode = DisplayMode.FULLSCREEN,
    prefillPassword: String? = null,
    activity: Activity? = null,
    showGuestWarning: Boolean = false,
    guestWarningText: String? = null,
    connexionRequirement: ConnexionRequirement? = null,
    sheetState: androidx.compose.foundation.ScrollState? = null,
    elevation: Dp = 16.dp,
    context: Context? = null,
    navController: NavController? = null,
    onLoginSuccess: (() -> Unit)? = null
) {
    // Starts from the email argument, or empty when it is null; remember has no key, so a later
    // change of the argument does not replace what the user typed.
    val loginEmail = remember { mutableStateOf(email ?: "") }
    val password = remember { mutableStateOf("") }
    // The login callbacks receive this same state object; it is cleared back to false here once
    // the input dialog returns text.
    val isLoading = remember { mutableStateOf(false) }
    // Handed to the login callbacks; the text entered in the input dialog is passed back to it
    val pendingAction = remember { mutableStateOf(kotlinx.coroutines.CompletableDeferred<String>()) }

    val userModel: UserModel = get()
    val preferencesManager: PreferencesManager = get()

    // lazy inside remember builds the helper on the first read of value and keeps it across
    // recompositions, so the result launcher and the Google button share one instance.
    val googleSignInHelper = remember {
        lazy {
            GoogleSignInHelper(userModel)
        }
    }

    // Built only when the Facebook action first reads value.
    val facebookLoginHandler = lazy {
        FacebookLoginHandler(userModel, preferencesManager)
    }

    val focusManager = LocalFocusManager.current

    // koinViewModel returns the instance held by the surrounding view-model store owner, so its
    // state, errors and commands are shared with other composables under the same owner.
    val activityScopedConnectionViewModel: ConnectionViewModel = koinViewModel()
    val activityScopedState by activityScopedConnectionViewModel.state.observeAsState()

    val commandState by activityScopedConnectionViewModel.commands.observeAsState()
    val oneTapCommand = commandState
    // A null command launches nothing; a new command value restarts the effect, so each distinct
    // command is acted on once, and navigation is skipped when navController is null.
    if (oneTapCommand != null) {
        LaunchedEffect(oneTapCommand) {
            when (oneTapCommand) {
                is NavigationViewModel.NavigationCommand.NavigateToDirections -> {
                    navController?.navigate(oneTapCommand.directions)
                }
                is NavigationViewModel.NavigationCommand.NavigateBack -> {
                    navController?.popBackStack()
                }
                else -> {}
            }
        }
    }

    // The event's content is unwrapped on every composition and passed to AppDialog only when it
    // is non-null.
    val dialogEvent by activityScopedConnectionViewModel.dialogContent.observeAsState()
    // The dialog on top of the stack shows while it is there; an empty stack shows none.
    val dialogContent = dialogEvent?.content()
    if (dialogContent != null) {
        AppDialog(dialogContent(androidx.compose.runtime.currentComposer, 0))
    }

    val loginHint = stringResource(R.string.qonnexion_field_login_hint)
    // Keyed on the error flag, error message and current email, so the state is rebuilt when any
    // of them changes; typing "a" after "b" sets loginEmail to "ba", which changes a key and
    // yields a new TextFieldState starting at "ba".
    val emailFieldState = remember(
        activityScopedState?.isLoginError,
        activityScopedState?.loginErrorMessage,
        loginEmail.value
    ) {
        mutableStateOf(
            TextFieldState(
                loginEmail.value,
                loginHint,
                null,
                null,
                activityScopedState?.loginErrorMessage,
                null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                singleError = activityScopedState?.isLoginError == true,
                autofillTypes = listOf(AutofillType.EmailAddress, AutofillType.Username),
                onValueChange = { value: String, _: Boolean ->
                    if (loginEmail.value != value) {
                        // Only a real change stores the text and hides the view model's email
                        // error, so repeated callbacks with the same text leave the error showing.
                        loginEmail.value = value
                        activityScopedConnectionViewModel.showEmailError.value = false
                    }
                }
            )
        )
    }

    val passwordLabel = stringResource(R.string.qonnexion_field_password)
    // Rebuilt on the same rule as the email state, keyed on the password error flag, its message
    // and the current password.
    val passwordFieldState = remember(
        activityScopedState?.isPasswordError,
        activityScopedState?.passwordErrorMessage,
        password.value
    ) {
        // Pressing Done on the keyboard logs in with the current email and password, like the
        // login button but with its own callback type.
        mutableStateOf(
            TextFieldState(
                password.value,
                passwordLabel,
                validationError = activityScopedState?.passwordErrorMessage,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.None,
                    autoCorrect = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = {
                    activityScopedConnectionViewModel.login(
                        loginEmail.value,
                        password.value,
                        PasswordImeLoginCallback(isLoading, pendingAction)
                    )
                }),
                singleError = activityScopedState?.isPasswordError == true,
                modifier = Modifier.padding(top = 16.dp),
                autofillTypes = listOf(AutofillType.Password),
                onValueChange = { value: String, _: Boolean ->
                    if (password.value != value) {
                        // As with the email, only a changed value is stored and the password error
                        // flag cleared.
                        password.value = value
                        activityScopedConnectionViewModel.showPasswordError.value = false
                    }
                }
            )
        )
    }

    // Checked during composition, so onLoginSuccess runs on each recomposition while the state
    // holds a user.
    if (activityScopedState?.user != null) {
        onLoginSuccess?.invoke()
    }

    if (isLoading.value) {
        // The typed text completes the deferred in pendingAction and clearing the flag closes the
        // dialog; completing a deferred that is already complete has no effect.
        TextInputDialog { input: String ->
            pendingAction.value.complete(input)
            isLoading.value = false
        }
    }

    // One Tap sign-in is only offered in fullscreen mode
    if (displayMode == DisplayMode.FULLSCREEN) {
        val oneTapClient = Identity.getSignInClient(LocalContext.current)
        // A failed start of the intent sender is recognised by the contract's request action, and
        // its send exception is logged; otherwise the credential's id fills the email, and a login
        // starts at once only when a non-blank password is present too.
        val oneTapLauncher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            val intent = result.data
            if (intent?.action == "androidx.activity.result.contract.action.INTENT_SENDER_REQUEST") {
                timber.log.Timber.e(
                    "Couldn't start One Tap UI",
                    intent?.getSerializableExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION")
                )
            } else {
                try {
                    val credential = oneTapClient.getSignInCredentialFromIntent(intent)
                    val username = credential.id
                    // Both the field state and loginEmail are set: the copy shows the id right
                    // away, and the new email also changes the remember key, so the state is
                    // rebuilt on the next composition.
                    emailFieldState.value = emailFieldState.value.copy(initialValue = credential.id)
                    loginEmail.value = username
                    val credentialPassword = credential.password
                    // A null or blank password leaves the user to type it, and no login runs.
                    if (credentialPassword != null && !credentialPassword.isBlank()) {
                        passwordFieldState.value = passwordFieldState.value.copy(initialValue = credential.password)
                        password.value = credentialPassword ?: ""
                        activityScopedConnectionViewModel.login(
                            username,
                            credentialPassword ?: "",
                            OneTapLoginCallback(isLoading, pendingAction)
                        )
                    }
                } catch (e: Exception) {
                    // A failure to read the credential is only logged, and the form stays in use.
                    timber.log.Timber.e(e)
                }
            }
        }
        // The constant key runs this once while the fullscreen branch stays composed: it requests
        // Google id tokens for the app's server client id with auto-select, then launches the
        // returned pending intent; any failure is only logged.
        LaunchedEffect("oneTap") {
            val signInRequest = BeginSignInRequest.builder()
                .setGoogleIdTokenRequestOptions(
                    BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                        .setSupported(true)
                        .setServerClientId(QoqaApp.INSTANCE.getGoogleClientId())
                        .build()
                )
                .setAutoSelectEnabled(true)
                .build()
            try {
                val signInResult = oneTapClient.beginSignIn(signInRequest).await()
                oneTapLauncher.launch(
                    IntentSenderRequest.Builder(signInResult.pendingIntent.intentSender).build()
                )
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }
        }
    }

    Column {
        // The elevation value is used as the form's horizontal padding.
        Column(modifier = Modifier.padding(horizontal = elevation)) {
            // Title style and the gap below the warnings follow the mode's ordinal: the first
            // constant gives largeTitle and 40dp, the second gives title and 24dp, and any other
            // ordinal throws.
            val (titleStyle, titleSpacing) = when (displayMode.ordinal) {
                0 -> LocalTypography.current.largeTitle to 40.dp
                1 -> LocalTypography.current.title to 24.dp
                else -> throw NoWhenBranchMatchedException()
            }
            Text(
                text = stringResource(R.string.login_view_title),
                color = LocalColors.current.text.primary,
                style = titleStyle
            )
            // A null warning text is shown as an empty message.
            if (showGuestWarning) {
                Spacer(Modifier.height(24.dp))
                WarningMessage(
                    WarningMessageState(
                        guestWarningText ?: "",
                        MessageKind.WARNING,
                        Modifier.testTag("guest_unallowed")
                    )
                )
            }
            if (connexionRequirement != null) {
                Spacer(Modifier.height(24.dp))
                // Ordinal 0 selects the avatar message and 1 the menu message; any other
                // requirement throws.
                val message = when (connexionRequirement.ordinal) {
                    0 -> stringResource(R.string.add_avatar_needs_connexion)
                    1 -> stringResource(R.string.access_menu_needs_connexion)
                    else -> throw NoWhenBranchMatchedException()
                }
                WarningMessage(WarningMessageState(message, MessageKind.GLOBAL))
            }
            Spacer(Modifier.height(titleSpacing))
            FormField(emailFieldState.value)
            FormField(passwordFieldState.value)
            Text(
                text = stringResource(R.string.login_lost_password),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clickable {
                        // Both error flags are cleared before the forgot-password callback; when
                        // that callback is null, clearing them is all the tap does.
                        activityScopedConnectionViewModel.showEmailError.value = false
                        activityScopedConnectionViewModel.showPasswordError.value = false
                        onForgotPassword?.invoke()
                    },
                color = LocalColors.current.text.primary,
                style = LocalTypography.current.body.merge(TextStyle(textDecoration = TextDecoration.Underline))
            )
            val loginButtonText = stringResource(R.string.qonnexion_button_login)
            // The spinner follows the view model's loading flag, not the local isLoading, which
            // only controls the input dialog.
            StandardButton(
                StandardButtonState(
                    loginButtonText,
                    null,
                    true,
                    2,
                    loading = activityScopedState?.loading == true,
                    onClick = {
                        activityScopedConnectionViewModel.login(
                            loginEmail.value,
                            password.value,
                            LoginButtonCallback(isLoading, pendingAction)
                        )
                    }
                ),
                Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
            )
            // The register button calls onRegister and does nothing if it is null.
            if (showRegisterButton) {
                val registerButtonText = stringResource(R.string.qonnexion_button_register)
                StandardButton(
                    StandardButtonState(
                        registerButtonText,
                        null,
                        true,
                        3,
                        loading = false,
                        onClick = { onRegister?.invoke() }
                    ),
                    Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth()
                )
            }
            Spacer(Modifier.height(40.dp))
            LoginSeparator()
            Spacer(Modifier.height(40.dp))
            // The result goes to the helper only when both an activity and result data are
            // present; a result with no data is ignored.
            val googleLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (activity != null) {
                    it.data?.let { data -> googleSignInHelper.value.handleSignInIntent(data, activity) }
                }
            }
            val localContext = LocalContext.current
            SocialLoginButtons(
                false,
                {
                    // Both social actions do nothing without an activity; here the handler gets
                    // prefillPassword as its nonce and is set up with the activity before login
                    // starts.
                    if (activity != null) {
                        facebookLoginHandler.value.nonce = prefillPassword
                        facebookLoginHandler.value.onCreate(activity)
                        // The Facebook login needs an owner of the activity result registry
                        if (localContext is ActivityResultRegistryOwner) {
                            // LocalContext is tried first, then the context argument; if neither
                            // owns a result registry, no login starts.
                            facebookLoginHandler.value.startLogin(localContext)
                        } else if (context is ActivityResultRegistryOwner) {
                            facebookLoginHandler.value.startLogin(context)
                        }
                    }
                },
                {
                    if (activity != null) {
                        // createSignInClient has to leave signInIntent set, since the !! on the
                        // next line throws when it is null.
                        googleSignInHelper.value.pendingLoginName = prefillPassword
                        googleSignInHelper.value.createSignInClient(activity)
                        val intent = googleSignInHelper.value.signInIntent!!
                        googleLauncher.launch(intent)
                    }
                }
            )
            Spacer(Modifier.height(32.dp))
        }
        // The otter is drawn only in fullscreen mode, below and outside the padded column.
        if (displayMode == DisplayMode.FULLSCREEN) {
            SignInOtter(sheetState)
        }
    }
}
