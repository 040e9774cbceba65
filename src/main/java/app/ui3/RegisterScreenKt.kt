/*
 * Builds a Compose registration form with an email field, a password field, a legal-terms switch,
 * a register button and Facebook and Google sign-in options, and shows dialogs queued by two view
 * models. Typed text goes into remembered states. The register button, the keyboard Done action,
 * Facebook and Google each check the terms flag first, and show a warning instead of acting while
 * the terms are off. Registration sends the email, password and source to ConnectionViewModel,
 * whose observed state supplies field errors, the loading flag and the signed-in user that calls
 * onDismiss once. readFlag and writeFlag are the accessors used for the two Boolean flags.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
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
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.ui.components.BaseItemState
import app.ui.components.ShowDialog
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.compose.get
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import app.checkout2.LoginOptions
import app.deeplink.FacebookSignInService
import app.deeplink.GoogleSignInHelper
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.posts.SwitchButtonRow
import app.ui.components.FormField
import app.ui.components.MessageKind
import app.ui.components.OrDivider
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.viewmodel2.CheckoutViewModel
import app.viewmodel2.ConnectionViewModel
import ch.alpsoft.qoqa.ui.R
import colors.ColorScheme
import colors.QaraqTheme
import colors.TypographyStyles
import com.altetor.qoqa.views.activities.WebViewActivity

/**
 * email only pre-fills the email field. source is sent with register, set as the Facebook nonce
 * and set as the Google pendingLoginName. displayMode picks the title style and whether the
 * overlay is drawn. activity is required before either social sign-in starts. context is the
 * fallback result-registry owner for Facebook. onDismiss runs once a user is signed in.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RegisterScreen(
    email: String? = null,
    source: String? = null,
    displayMode: DisplayMode? = DisplayMode.FULLSCREEN,
    activity: Activity? = null,
    scrollState: ScrollState? = null,
    horizontalPadding: Float = 16f,
    context: Context? = null,
    onDismiss: (() -> Unit)? = null,
) {
    // The parameters are copied into locals, and the click handlers and launcher callback below
    // capture these copies.
    val resultEmail = email
    val currentSource = source
    val defaultDisplayMode = DisplayMode.FULLSCREEN
    val resultDisplayMode = displayMode
    val currentActivity = activity
    val currentModifier = scrollState
    val padding = horizontalPadding
    val resultContext = context
    val resultOnComplete = onDismiss
    // A fresh state is made only on the first pass; later passes reuse the earlier object, so the
    // empty strings and false flags are only starting values.
    val emailState = remember { mutableStateOf("") }
    val passwordState = remember { mutableStateOf("") }
    val termsAcceptedState = remember { mutableStateOf(false) }
    val showTermsWarningState = remember { mutableStateOf(false) }
    // Both objects are resolved through Koin on every pass and are used only to build the sign-in
    // helpers.
    val userModel = get<UserModel>()
    val appPreferences = get<AppPreferences>()
    // Only the Google holder is kept across passes. Each pass makes a new Facebook one, and a helper
    // is constructed only when a sign-in path first reads value.
    val googleSignInHelper = remember { lazy { GoogleSignInHelper(userModel) } }
    val facebookLoginHandler = lazy { FacebookSignInService(userModel, appPreferences) }
    val focusManager = LocalFocusManager.current
    // observeAsState yields a State whose value is null until the LiveData first emits, so every
    // read of uiState below has to handle null.
    val viewModel = koinViewModel<ConnectionViewModel>()
    val uiState = viewModel.state.observeAsState()
    // Reading value here means a new dialog event recomposes this screen.
    val dialogEvent = viewModel.dialogContent.observeAsState().value
    val dialogContent = if (dialogEvent != null) {
        // runCatching turns any exception thrown by peek into null, so the failure shows no dialog
        // rather than crashing the screen.
        runCatching { dialogEvent.peek() }.getOrNull()
    } else {
        null
    }
    // A null or empty dialog stack shows no dialog. The top content is invoked here and its
    // result is the dialog state.
    if (dialogContent != null) {
        ShowDialog(dialogContent(currentComposer, 0))
    }
    // The CheckoutViewModel is looked up through the same steps, and only its dialog stack is
    // used on this screen.
    val createdCheckoutViewModel = koinViewModel<CheckoutViewModel>()
    val checkoutDialogEvent = createdCheckoutViewModel.dialogLiveData.observeAsState().value
    val checkoutDialogContent = if (checkoutDialogEvent != null) {
        runCatching { checkoutDialogEvent.peek() }.getOrNull()
    } else {
        null
    }
    if (checkoutDialogContent != null) {
        ShowDialog(checkoutDialogContent())
    }
    // A signed-in user is the registration's result and completes the screen.
    val completionState = uiState.value
    if (completionState?.user != null && resultOnComplete != null) {
        // Once per signed-in user, not on every pass.
        LaunchedEffect(completionState.user) {
            resultOnComplete()
        }
    }
    val modifierCompanion = Modifier
    Column(modifierCompanion) {
        // Only the inner column gets the horizontal padding, so the overlay added after it in the
        // outer column spans the full width.
        val paddedModifier = modifierCompanion.padding(horizontal = padding.dp)
        Column(paddedModifier) {
            // A displayMode passed explicitly as null fails here, while a defaulted one is
            // FULLSCREEN. Ordinal 0 picks largeTitle, 1 picks title, and any other ordinal
            // throws NoWhenBranchMatchedException.
            val ordinal = resultDisplayMode!!.ordinal
            val titleStyle: TextStyle
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw NoWhenBranchMatchedException()
                }
                val typography = QaraqTheme.typography
                titleStyle = typography.title
            } else {
                val typography = QaraqTheme.typography
                titleStyle = typography.largeTitle
            }
            val title = stringResource(R.string.register_title)
            val colors = QaraqTheme.colors
            Text(text = title, color = colors.text.primary, style = titleStyle)
            val emailLabel = stringResource(R.string.address_email)
            val emailKeyboardOptions = KeyboardOptions(KeyboardCapitalization.None, false, KeyboardType.Email, ImeAction.Next)
            val emailErrorState = uiState.value
            // The message and the isLoginError flag come from the same view-model state, so both
            // clear together when the state is replaced.
            val emailError = emailErrorState?.loginErrorMessage
            val emailModifier = modifierCompanion.padding(top = 40.dp)
            val emailFlagState = uiState.value
            val emailHasError = emailFlagState != null && emailFlagState.isLoginError
            val emailAutofill = listOf(AutofillType.NewUsername, AutofillType.EmailAddress)
            // A value equal to the stored one is ignored, so a repeated callback with the same
            // text does not clear the email error. Typing "a" and then "ab" writes twice and
            // clears it each time.
            val onEmailChanged: (String, Boolean) -> Unit = { value, _ ->
                if (emailState.value != value) {
                    emailState.value = value
                    viewModel.showEmailError.value = false
                }
            }
            // The field is seeded from the email parameter, while edits are tracked in emailState.
            // emailState starts empty, so a pre-filled address that is never edited is not what
            // register receives.
            FormField(
                TextFieldState(
                    resultEmail, emailLabel, null, null, emailError, null, false, emailKeyboardOptions,
                    singleError = emailHasError, modifier = emailModifier, autofillTypes = emailAutofill,
                    onValueChange = onEmailChanged,
                ),
            )
            val passwordLabel = stringResource(R.string.qonnexion_field_password)
            val passwordHelper = stringResource(R.string.register_info_password)
            val passwordErrorState = uiState.value
            val passwordError = passwordErrorState?.passwordErrorMessage
            val passwordKeyboardOptions = KeyboardOptions(KeyboardCapitalization.None, false, KeyboardType.Password, ImeAction.Done)
            // Submitting from the keyboard registers once the legal terms are accepted
            val passwordKeyboardActions = KeyboardActions(
                onDone = {
                    if (!readFlag(termsAcceptedState)) {
                        writeFlag(showTermsWarningState, true)
                    } else {
                        writeFlag(showTermsWarningState, false)
                        focusManager.clearFocus(true)
                        val enteredEmail = emailState.value
                        val enteredPassword = passwordState.value
                        viewModel.register(enteredEmail, enteredPassword, currentSource)
                    }
                },
            )
            val passwordModifier = modifierCompanion.padding(top = 16.dp)
            val passwordFlagState = uiState.value
            // The password field is seeded with null, so it always starts empty; only
            // passwordState holds what the user typed.
            val passwordHasError = passwordFlagState != null && passwordFlagState.isPasswordError
            val passwordAutofill = listOf(AutofillType.NewPassword)
            val onPasswordChanged: (String, Boolean) -> Unit = { value, _ ->
                if (passwordState.value != value) {
                    passwordState.value = value
                    // Clearing showPasswordError on each real change hides a stale error as soon
                    // as the user edits the password.
                    viewModel.showPasswordError.value = false
                }
            }
            FormField(
                TextFieldState(
                    null, passwordLabel, null, passwordHelper, passwordError, null, false, passwordKeyboardOptions,
                    passwordKeyboardActions, singleError = passwordHasError, modifier = passwordModifier,
                    autofillTypes = passwordAutofill, onValueChange = onPasswordChanged,
                ),
            )
            val spacing = 24f
            Spacer(modifierCompanion.height(spacing.dp))
            val localContext = LocalContext.current
            val languageModel = get<LanguageModel>()
            val legalNoticesTitle = stringResource(R.string.other_legal_notices)
            // Reading the flag during composition subscribes this pass, so flipping the switch
            // redraws the row with the new value.
            val termsAccepted = readFlag(termsAcceptedState)
            val seeTermsLabel = stringResource(R.string.see_legal_terms)
            val acceptTermsLabel = stringResource(R.string.accept_legal_terms)
            // Opens the legal notices for the current language in a web view
            val onSeeTerms: () -> Unit = {
                val url = "https://www.store.example/" + languageModel.language + "/legal_notices"
                val intent = WebViewActivity.IntentBuilder.createIntent(localContext, url, legalNoticesTitle)
                ContextCompat.startActivity(localContext, intent, null)
            }
            // The key is the remembered state object, which stays the same across passes, so the
            // toggle lambda is built once and SwitchButtonRow receives the same instance every
            // time.
            val rememberedToggle = remember(termsAcceptedState) {
                val toggle: () -> Unit = {
                    termsAcceptedState.value = !readFlag(termsAcceptedState)
                }
                toggle
            }
            SwitchButtonRow(
                termsAccepted,
                seeTermsLabel,
                acceptTermsLabel,
                onSeeTerms,
                rememberedToggle,
            )
            // Both conditions are needed. After a blocked tap the warning flag is true, and
            // switching the terms on hides the warning at once through the second check, even
            // though the flag is reset to false only by the next accepted action.
            if (showTermsWarningState.value && !readFlag(termsAcceptedState)) {
                Spacer(modifierCompanion.height(12.dp))
                WarningMessage(
                    WarningMessageState(
                        stringResource(R.string.warning_legals_terms_not_accepted),
                        MessageKind.WARNING,
                    ),
                )
            }
            val registerLabel = stringResource(R.string.qonnexion_button_register)
            val loadingState = uiState.value
            // Until the view model emits a state, loading is false and the button does not show
            // its loading state.
            val loading = loadingState != null && loadingState.loading
            // Registration requires the legal terms to be accepted first
            val onRegisterClick: () -> Unit = {
                val accepted = readFlag(termsAcceptedState)
                if (!accepted) {
                    writeFlag(showTermsWarningState, true)
                } else {
                    writeFlag(showTermsWarningState, false)
                    focusManager.clearFocus(true)
                    val enteredEmail = emailState.value
                    val enteredPassword = passwordState.value
                    // Clearing focus before registering closes the keyboard. The email, password
                    // and source are read at tap time, not at composition.
                    viewModel.register(enteredEmail, enteredPassword, currentSource)
                }
            }
            StandardButton(
                StandardButtonState(registerLabel, null, true, 2, 0, null, loading, onRegisterClick),
                modifierCompanion.padding(top = spacing.dp).fillMaxWidth().testTag("createAccount"),
            )
            Spacer(modifierCompanion.height(spacing.dp))
            OrDivider()
            Spacer(modifierCompanion.height(spacing.dp))
            // The callback runs when the launched activity returns. The helper it uses is the
            // remembered lazy one, so the client created in onGoogleClick is the one that handles
            // the result.
            val googleSignInLauncher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                { result: ActivityResult ->
                    val data = result.data
                    // A result that carries no data, or a screen with no activity, is dropped
                    // without calling the helper.
                    if (currentActivity != null && data != null) {
                        googleSignInHelper.value.handleSignInIntent(data, currentActivity)
                    }
                },
            )
            // The click handler captures resultContext as passed in this pass, so a defaulted
            // context is null here.
            val parentContext = resultContext
            val onFacebookClick: () -> Unit = {
                val accepted = readFlag(termsAcceptedState)
                if (!accepted) {
                    writeFlag(showTermsWarningState, true)
                } else {
                    writeFlag(showTermsWarningState, false)
                    if (currentActivity != null) {
                        // nonce is set before onCreate and startLogin on the same lazy holder, so
                        // all three calls reach one instance. On a later pass the holder is new
                        // and the helper is built again.
                        facebookLoginHandler.value.nonce = currentSource
                        facebookLoginHandler.value.onCreate(currentActivity)
                        // The login result needs an activity result registry
                        if (localContext is ActivityResultRegistryOwner) {
                            // The composition's own context is tried first. If neither it nor the
                            // passed context owns a registry, onCreate has still run but no login
                            // is started.
                            facebookLoginHandler.value.startLogin(localContext)
                        } else if (parentContext is ActivityResultRegistryOwner) {
                            facebookLoginHandler.value.startLogin(parentContext)
                        }
                    }
                }
            }
            val onGoogleClick: () -> Unit = {
                val accepted = readFlag(termsAcceptedState)
                if (!accepted) {
                    writeFlag(showTermsWarningState, true)
                } else {
                    writeFlag(showTermsWarningState, false)
                    // With no activity nothing starts. Otherwise the source is set first, the
                    // client is created before signInIntent is read, and the intent goes to the
                    // launcher registered above.
                    if (currentActivity != null) {
                        googleSignInHelper.value.pendingLoginName = currentSource
                        googleSignInHelper.value.createSignInClient(currentActivity)
                        val intent = googleSignInHelper.value.signInIntent
                        // The !! makes a null signInIntent throw here instead of launching.
                        googleSignInLauncher.launch(intent!!)
                    }
                }
            }
            LoginOptions(false, onFacebookClick, onGoogleClick)
            Spacer(modifierCompanion.height(32.dp))
        }
        // resultDisplayMode cannot be null at this point, since the !! above would already have
        // thrown. The overlay is drawn only for FULLSCREEN and receives the scrollState parameter,
        // which may be null.
        if (resultDisplayMode == defaultDisplayMode) {
            FullscreenOverlay(currentModifier)
        }
    }
}

/**
 * Reading through this helper inside a composable still subscribes to the state. Inside click
 * handlers it just reads the current value.
 */
fun readFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing value schedules recomposition of every scope that read this state, which is how the
 * terms warning appears or disappears.
 */
fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
