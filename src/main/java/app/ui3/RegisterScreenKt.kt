package app.ui3

import app.support.e7_2
import app.support.w3_2
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.compose.ui.platform.a4_2
import androidx.compose.ui.platform.m3_2
import androidx.compose.ui.platform.z3_2
import app.checkout2.LoginOptions
import app.deeplink.FacebookLoginHandler
import app.deeplink.GoogleSignInHelper
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import app.posts.SwitchButtonRow
import app.ui.components.DialogState
import app.ui.components.DismissableDialog
import app.ui.components.FormField
import app.ui.components.MessageKind
import app.ui.components.OrDivider
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import app.ui.components.WarningMessage
import app.ui.components.WarningMessageState
import app.util.OneTimeEvent
import app.viewmodel2.CheckoutViewModel
import app.viewmodel2.ConnectionViewModel
import ch.alpsoft.qoqa.ui.R
import colors.ColorScheme
import colors.QaraqTheme
import colors.TypographyStyles
import com.altetor.qoqa.views.activities.WebViewActivity
import p1.f3_2

fun RegisterScreen(
    email: String?,
    source: String?,
    displayMode: DisplayMode?,
    activity: Activity?,
    modifier: f3_2?,
    horizontalPadding: Float,
    context: Context?,
    onComplete: (() -> Unit)?,
    composer: d2.g_2,
    changed: Int,
    defaults: Int,
) {
    var dirty = changed
    val composerImpl = composer.o(1884943916)
    val emailDefault = defaults and 1
    if (emailDefault != 0) {
        // Each parameter owns a three-bit slot in dirty: email 0xe, source 0x70, displayMode
        // 0x380, modifier 0xe000, padding 0x70000 and onComplete 0x1c00000. A defaulted parameter
        // fills its slot directly. Otherwise the slot is filled only when the caller left it
        // empty, with the higher value when H reports true. For example, defaults = 3 adds 6 and
        // 0x30, so dirty starts as changed or 0x36.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composerImpl.H(email)) 4 else 2) or changed
    }
    val sourceDefault = defaults and 2
    if (sourceDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.H(source)) 32 else 16)
    }
    val displayModeDefault = defaults and 4
    if (displayModeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.H(displayMode)) 256 else 128)
    }
    val activityDefault = defaults and 8
    // Activity and context have no H test, so their slots keep the caller's bits unless defaulted.
    // This is why skipping above needs both of them defaulted.
    if (activityDefault != 0) {
        dirty = dirty or 0x400
    }
    val modifierDefault = defaults and 0x10
    var currentModifier: f3_2? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.H(modifier)) 16384 else 8192)
    }
    val paddingDefault = defaults and 0x20
    if (paddingDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(horizontalPadding)) 131072 else 65536)
    }
    val contextDefault = defaults and 0x40
    if (contextDefault != 0) {
        dirty = dirty or 0x80000
    }
    val onCompleteDefault = defaults and 0x80
    if (onCompleteDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (composerImpl.H(onComplete)) 8388608 else 4194304)
    }
    var padding = horizontalPadding
    val resultEmail: String?
    val resultSource: String?
    val resultDisplayMode: DisplayMode?
    val resultActivity: Activity?
    val resultContext: Context?
    val resultOnComplete: (() -> Unit)?
    // Skip recomposition when every stable argument is unchanged
    if ((defaults and 0x48) == 72 && (0x16db6db and dirty) == 4793490 && composerImpl.r()) {
        // Reached only when activity and context were both left to their defaults (0x48 = 8 + 0x40
        // = 72), every tested three-bit slot in dirty holds the 2 recorded when H returned false,
        // and r() returns true. The arguments are then reused exactly as passed and no defaults
        // are resolved.
        composerImpl.v()
        resultEmail = email
        resultSource = source
        resultDisplayMode = displayMode
        resultActivity = activity
        resultContext = context
        resultOnComplete = onComplete
    } else {
        resultEmail = if (emailDefault != 0) null else email
        val currentSource = if (sourceDefault != 0) null else source
        val defaultDisplayMode = DisplayMode.FULLSCREEN
        if (displayModeDefault != 0) {
            resultDisplayMode = defaultDisplayMode
        } else {
            resultDisplayMode = displayMode
        }
        val currentActivity = if (activityDefault != 0) null else activity
        currentModifier = if (modifierDefault != 0) null else currentModifier
        // A defaulted horizontal padding becomes 16f.
        if (paddingDefault != 0) {
            padding = 16f
        }
        if (contextDefault != 0) {
            resultContext = null
        } else {
            resultContext = context
        }
        if (onCompleteDefault != 0) {
            resultOnComplete = null
        } else {
            resultOnComplete = onComplete
        }
        composerImpl.e(-492369756)
        var rememberedEmail = composerImpl.c0()
        val emptyValue = d2.g_2.a_2.a
        // A fresh state is made only when c0() returns the sentinel d2.g_2.a_2.a and is then
        // passed to G0. Otherwise the earlier object is reused, so the empty strings and false
        // flags are only starting values.
        if (rememberedEmail === emptyValue) {
            rememberedEmail = ck.u_2.t("")
            composerImpl.G0(rememberedEmail)
        }
        composerImpl.S(false)
        val emailState = rememberedEmail as d2.k1<String>
        composerImpl.e(-492369756)
        var rememberedPassword = composerImpl.c0()
        if (rememberedPassword === emptyValue) {
            rememberedPassword = ck.u_2.t("")
            composerImpl.G0(rememberedPassword)
        }
        composerImpl.S(false)
        val passwordState = rememberedPassword as d2.k1<String>
        composerImpl.e(-492369756)
        var rememberedTermsAccepted = composerImpl.c0()
        if (rememberedTermsAccepted === emptyValue) {
            rememberedTermsAccepted = ck.u_2.t(false)
            composerImpl.G0(rememberedTermsAccepted)
        }
        composerImpl.S(false)
        val termsAcceptedState = rememberedTermsAccepted as d2.k1<Boolean>
        composerImpl.e(-492369756)
        var rememberedTermsWarning = composerImpl.c0()
        if (rememberedTermsWarning === emptyValue) {
            rememberedTermsWarning = ck.u_2.t(false)
            composerImpl.G0(rememberedTermsWarning)
        }
        composerImpl.S(false)
        val showTermsWarningState = rememberedTermsWarning as d2.k1<Boolean>
        composerImpl.e(860969189)
        val koinContext = z3_2.F
        val userScope = koinContext.q().a.d
        composerImpl.e(511388516)
        // Both keys are null on every pass, so the UserModel is fetched from userScope only when
        // the sentinel comes back.
        val userKeysChanged = composerImpl.H(null) or composerImpl.H(null)
        var rememberedUser = composerImpl.c0()
        if (userKeysChanged || rememberedUser === emptyValue) {
            rememberedUser = userScope.a(null, UserModel::class, null)
            composerImpl.G0(rememberedUser)
        }
        composerImpl.S(false)
        composerImpl.S(false)
        val userModel = rememberedUser as UserModel
        composerImpl.e(860969189)
        val preferencesScope = koinContext.q().a.d
        composerImpl.e(511388516)
        val preferencesKeysChanged = composerImpl.H(null) or composerImpl.H(null)
        var rememberedPreferences = composerImpl.c0()
        if (preferencesKeysChanged || rememberedPreferences === emptyValue) {
            rememberedPreferences = preferencesScope.a(null, AppPreferences::class, null)
            composerImpl.G0(rememberedPreferences)
        }
        composerImpl.S(false)
        composerImpl.S(false)
        val appPreferences = rememberedPreferences as AppPreferences
        // These lazy holders are not stored across passes. Each pass makes new ones, and a helper
        // is constructed only when a sign-in path first reads value.
        val googleSignInHelper = lazy { GoogleSignInHelper(userModel) }
        val facebookLoginHandler = lazy { FacebookLoginHandler(userModel, appPreferences) }
        val focusManager = composerImpl.x(androidx.compose.ui.platform.e1_2.f_4) as s2.h_2
        composerImpl.e(-101221098)
        // Composing without a ViewModelStoreOwner in scope throws here.
        val storeOwner = b6.a_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val defaultExtras = ah.k0_2.x(storeOwner, composerImpl)
        val viewModelScope = koinContext.q().a.d
        composerImpl.e(-1072256281)
        val backStackEntry = storeOwner as? g6.j_2
        val arguments = backStackEntry?.F
        // When the owner is a g6.j_2 with a non-null F, extras built from F replace the default
        // extras. Otherwise the extras derived from storeOwner are used.
        val argumentExtras = if (backStackEntry != null && arguments != null) {
            ah.w_2.h(arguments, storeOwner)
        } else {
            null
        }
        val createdViewModel = ah.y0_2.A(
            ConnectionViewModel::class,
            storeOwner.viewModelStore,
            null,
            argumentExtras ?: defaultExtras,
            null,
            viewModelScope,
            null,
        )
        composerImpl.S(false)
        composerImpl.S(false)
        val viewModel = createdViewModel as ConnectionViewModel
        val uiState = androidx.activity.o_2.B(viewModel.state, composerImpl)
        val dialogEvent = androidx.activity.o_2.B(viewModel.dialogEvent, composerImpl).value as OneTimeEvent<*>?
        val dialogContent = if (dialogEvent != null) {
            dialogEvent.consume() as ((d2.g_2, Int) -> Any?)?
        } else {
            null
        }
        composerImpl.e(-1406128262)
        // A null event, or null content from consume(), shows no dialog. The content is invoked
        // with this composer and its result must be a DialogState.
        if (dialogContent != null) {
            DismissableDialog(dialogContent(composerImpl, 0) as DialogState, composerImpl, 0)
        }
        composerImpl.S(false)
        composerImpl.e(-101221098)
        // The CheckoutViewModel is looked up through the same steps, and only its dialogEvent is
        // used on this screen.
        val checkoutStoreOwner = b6.a_2.a(composerImpl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val checkoutDefaultExtras = ah.k0_2.x(checkoutStoreOwner, composerImpl)
        val checkoutScope = koinContext.q().a.d
        composerImpl.e(-1072256281)
        val checkoutBackStackEntry = checkoutStoreOwner as? g6.j_2
        val checkoutArguments = checkoutBackStackEntry?.F
        val checkoutArgumentExtras = if (checkoutBackStackEntry != null && checkoutArguments != null) {
            ah.w_2.h(checkoutArguments, checkoutStoreOwner)
        } else {
            null
        }
        val createdCheckoutViewModel = ah.y0_2.A(
            CheckoutViewModel::class,
            checkoutStoreOwner.viewModelStore,
            null,
            checkoutArgumentExtras ?: checkoutDefaultExtras,
            null,
            checkoutScope,
            null,
        )
        composerImpl.S(false)
        composerImpl.S(false)
        val checkoutDialogEvent = androidx.activity.o_2.B(
            (createdCheckoutViewModel as CheckoutViewModel).dialogEvent,
            composerImpl,
        ).value as OneTimeEvent<*>?
        val checkoutDialogContent = if (checkoutDialogEvent != null) {
            checkoutDialogEvent.consume() as ((d2.g_2, Int) -> Any?)?
        } else {
            null
        }
        composerImpl.e(-1406128032)
        if (checkoutDialogContent != null) {
            DismissableDialog(checkoutDialogContent(composerImpl, 0) as DialogState, composerImpl, 0)
        }
        composerImpl.S(false)
        val completionState = uiState.value as ConnectionViewModel.ConnectionState?
        if (completionState?.registrationResult != null && resultOnComplete != null) {
            resultOnComplete()
        }
        composerImpl.e(-483455358)
        val modifierCompanion = p2.h_2.a_2.D
        val verticalArrangement = s1.d_2.c
        val horizontalAlignment = p2.a_2.a_3.m
        val columnMeasurePolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.e(-1323940314)
        val localDensity = androidx.compose.ui.platform.e1_2.e_4
        val density = composerImpl.x(localDensity) as e4.b_2
        val localLayoutDirection = androidx.compose.ui.platform.e1_2.k_3
        val layoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
        val localViewConfiguration = androidx.compose.ui.platform.e1_2.o_3
        val viewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
        val nodeConstructor = k3.f_2.a_2.b_4
        val columnContent = y1.b1_2.s(modifierCompanion)
        val applier = composerImpl.a
        if (applier !is d2.d_2) {
            ah.o2_2.k()
        }
        composerImpl.q()
        if (composerImpl.L) {
            composerImpl.s(nodeConstructor)
        } else {
            composerImpl.z()
        }
        composerImpl.x = false
        val setMeasurePolicy = k3.f_2.a_2.e_4
        ah.q2_2.r0(composerImpl, columnMeasurePolicy, setMeasurePolicy)
        val setDensity = k3.f_2.a_2.d_4
        ah.q2_2.r0(composerImpl, density, setDensity)
        val setLayoutDirection = k3.f_2.a_2.f
        ah.q2_2.r0(composerImpl, layoutDirection, setLayoutDirection)
        val setViewConfiguration = k3.f_2.a_2.g
        d5.i_2.a(
            0,
            columnContent,
            i3.d0_2.d(composerImpl, viewConfiguration, setViewConfiguration, composerImpl),
            composerImpl,
            2058660585,
            -1163856341,
        )
        val paddedModifier = ej.b_2.v(modifierCompanion, padding, 0.0f, 2)
        composerImpl.e(-483455358)
        val innerMeasurePolicy = s1.r_2.a(verticalArrangement, horizontalAlignment, composerImpl)
        composerImpl.e(-1323940314)
        val innerDensity = composerImpl.x(localDensity) as e4.b_2
        val innerLayoutDirection = composerImpl.x(localLayoutDirection) as e4.j_2
        val innerViewConfiguration = composerImpl.x(localViewConfiguration) as a4_2
        val innerContent = y1.b1_2.s(paddedModifier)
        if (applier !is d2.d_2) {
            ah.o2_2.k()
        }
        composerImpl.q()
        if (composerImpl.L) {
            composerImpl.s(nodeConstructor)
        } else {
            composerImpl.z()
        }
        composerImpl.x = false
        d5.i_2.a(
            0,
            innerContent,
            w3_2.a(
                composerImpl, innerMeasurePolicy, setMeasurePolicy,
                composerImpl, innerDensity, setDensity,
                composerImpl, innerLayoutDirection, setLayoutDirection,
                composerImpl, innerViewConfiguration, setViewConfiguration,
                composerImpl,
            ),
            composerImpl,
            2058660585,
            -1163856341,
        )
        // A displayMode passed explicitly as null fails here, while a defaulted one has already
        // become FULLSCREEN. Ordinal 0 picks largeTitle, 1 picks title, and any other ordinal
        // throws NoWhenBranchMatchedException.
        val ordinal = resultDisplayMode!!.ordinal
        val titleStyle: q3.x_2
        if (ordinal != 0) {
            if (ordinal != 1) {
                composerImpl.e(-1449900227)
                composerImpl.S(false)
                throw NoWhenBranchMatchedException()
            }
            composerImpl.e(-1449895798)
            composerImpl.e(1241041284)
            val typography = composerImpl.x(QaraqTheme.LocalTypography) as TypographyStyles
            composerImpl.S(false)
            titleStyle = typography.title
            composerImpl.S(false)
        } else {
            composerImpl.e(-1449895872)
            composerImpl.e(1241041284)
            val typography = composerImpl.x(QaraqTheme.LocalTypography) as TypographyStyles
            composerImpl.S(false)
            titleStyle = typography.largeTitle
            composerImpl.S(false)
        }
        val title = sa.b_2.v(R.string.register_title, composerImpl)
        composerImpl.e(639077797)
        val colors = composerImpl.x(QaraqTheme.LocalColors) as ColorScheme
        composerImpl.S(false)
        e7_2.c(
            title, null, colors.text.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
            titleStyle, composerImpl, 0, 0, 32762,
        )
        val emailLabel = sa.b_2.v(R.string.address_email, composerImpl)
        val emailKeyboardOptions = y1.r0_2(0, false, 6, 6)
        val emailErrorState = uiState.value as ConnectionViewModel.ConnectionState?
        val emailError = emailErrorState?.emailErrorMessage
        val emailModifier = ej.b_2.x(modifierCompanion, 0.0f, 40f, 0.0f, 0.0f, 13)
        val emailFlagState = uiState.value as ConnectionViewModel.ConnectionState?
        val emailHasError = emailFlagState != null && emailFlagState.emailHasError
        val emailAutofill = listOf(q2.i_2.NewUsername, q2.i_2.EmailAddress)
        val onEmailChanged: (String, Boolean) -> Unit = { value, _ ->
            if (emailState.value != value) {
                emailState.value = value
                viewModel.showEmailError.j(false)
            }
        }
        FormField(
            TextFieldState(
                resultEmail, emailLabel, null, null, emailError, null, false, emailKeyboardOptions, null, false,
                null, false, emailHasError, null, emailModifier, null, false, false, emailAutofill, onEmailChanged,
                241516,
            ),
            composerImpl,
            8,
        )
        val passwordLabel = sa.b_2.v(R.string.qonnexion_field_password, composerImpl)
        val passwordHelper = sa.b_2.v(R.string.register_info_password, composerImpl)
        val passwordErrorState = uiState.value as ConnectionViewModel.ConnectionState?
        val passwordError = passwordErrorState?.passwordErrorMessage
        val passwordKeyboardOptions = y1.r0_2(0, false, 7, 7)
        // Submitting from the keyboard registers directly
        val passwordKeyboardActions = y1.q0_2(
            {
                focusManager.b(true)
                val enteredEmail = emailState.value
                val enteredPassword = passwordState.value
                viewModel.register(enteredEmail, enteredPassword, currentSource)
            },
            null,
            62,
        )
        val passwordModifier = ej.b_2.x(modifierCompanion, 0.0f, 16f, 0.0f, 0.0f, 13)
        val passwordFlagState = uiState.value as ConnectionViewModel.ConnectionState?
        val passwordHasError = passwordFlagState != null && passwordFlagState.passwordHasError
        val passwordAutofill = listOf(q2.i_2.NewPassword)
        val onPasswordChanged: (String, Boolean) -> Unit = { value, _ ->
            if (passwordState.value != value) {
                passwordState.value = value
                viewModel.showPasswordError.j(false)
            }
        }
        FormField(
            TextFieldState(
                null, passwordLabel, null, passwordHelper, passwordError, null, false, passwordKeyboardOptions,
                passwordKeyboardActions, false, null, false, passwordHasError, null, passwordModifier, null, false,
                false, passwordAutofill, onPasswordChanged, 241252,
            ),
            composerImpl,
            8,
        )
        // The same 24f gap is shared by the spacers and the register button's top offset.
        val spacing = 24f
        androidx.activity.t_2.e(s1.p1_2.j(modifierCompanion, spacing), composerImpl, 6)
        val localContext = composerImpl.x(androidx.compose.ui.platform.j0_2.b_4) as Context
        composerImpl.e(860969189)
        val languageScope = koinContext.q().a.d
        composerImpl.e(511388516)
        val qualifierChanged = composerImpl.H(null)
        val languageKeysChanged = composerImpl.H(null) or qualifierChanged
        var rememberedLanguage = composerImpl.c0()
        if (languageKeysChanged || rememberedLanguage === emptyValue) {
            rememberedLanguage = languageScope.a(null, LanguageModel::class, null)
            composerImpl.G0(rememberedLanguage)
        }
        composerImpl.S(false)
        composerImpl.S(false)
        val languageModel = rememberedLanguage as LanguageModel
        val legalNoticesTitle = sa.b_2.v(R.string.other_legal_notices, composerImpl)
        // This value is read once per pass for the switch. The click handlers call readFlag again,
        // so they see the value at the moment of the press.
        val termsAccepted = readFlag(termsAcceptedState)
        val seeTermsLabel = sa.b_2.v(R.string.see_legal_terms, composerImpl)
        val acceptTermsLabel = sa.b_2.v(R.string.accept_legal_terms, composerImpl)
        // Opens the legal notices for the current language in a web view
        val onSeeTerms: () -> Unit = {
            val url = "https://www.store.example/" + languageModel.language + "/legal_notices"
            val intent = WebViewActivity.newIntent(localContext, url, legalNoticesTitle)
            t4.a_2.a_3.b(localContext, intent, null)
        }
        composerImpl.e(1157296644)
        // The toggle is rebuilt only when termsAcceptedState is a different object. It flips
        // whatever the state holds when invoked, not the value read during this pass.
        val toggleKeyChanged = composerImpl.H(termsAcceptedState)
        var rememberedToggle = composerImpl.c0()
        if (toggleKeyChanged || rememberedToggle === emptyValue) {
            val toggle: () -> Unit = {
                termsAcceptedState.value = !readFlag(termsAcceptedState)
            }
            rememberedToggle = toggle
            composerImpl.G0(rememberedToggle)
        }
        composerImpl.S(false)
        SwitchButtonRow(
            termsAccepted,
            seeTermsLabel,
            acceptTermsLabel,
            onSeeTerms,
            rememberedToggle as () -> Unit,
            composerImpl,
            0,
        )
        composerImpl.e(-1449891995)
        // The warning needs both the flag and unaccepted terms. Ticking the switch therefore hides
        // it even though showTermsWarningState stays true.
        if (showTermsWarningState.value && !readFlag(termsAcceptedState)) {
            androidx.activity.t_2.e(s1.p1_2.j(modifierCompanion, 12f), composerImpl, 6)
            WarningMessage(
                WarningMessageState(
                    sa.b_2.v(R.string.warning_legals_terms_not_accepted, composerImpl),
                    MessageKind.WARNING,
                    null,
                    12,
                ),
                null,
                composerImpl,
                0,
                2,
            )
        }
        composerImpl.S(false)
        val registerLabel = sa.b_2.v(R.string.qonnexion_button_register, composerImpl)
        val loadingState = uiState.value as ConnectionViewModel.ConnectionState?
        val loading = loadingState != null && loadingState.loading
        // Registration requires the legal terms to be accepted first
        val onRegisterClick: () -> Unit = {
            val accepted = readFlag(termsAcceptedState)
            if (!accepted) {
                // Only the flag is raised here. The next pass shows the warning through the check
                // above.
                writeFlag(showTermsWarningState, true)
            } else {
                // Clearing the flag on the accepted path keeps a later unticking of the switch
                // from showing the warning until the next press without accepted terms.
                writeFlag(showTermsWarningState, false)
                focusManager.b(true)
                val enteredEmail = emailState.value
                val enteredPassword = passwordState.value
                viewModel.register(enteredEmail, enteredPassword, currentSource)
            }
        }
        StandardButton(
            StandardButtonState(registerLabel, null, true, 2, 0, null, null, loading, onRegisterClick, 112),
            m3_2.a(s1.p1_2.i(ej.b_2.x(modifierCompanion, 0.0f, spacing, 0.0f, 0.0f, 13)), "createAccount"),
            composerImpl,
            48,
            0,
        )
        androidx.activity.t_2.e(s1.p1_2.j(modifierCompanion, spacing), composerImpl, 6)
        OrDivider(null, composerImpl, 0, 1)
        androidx.activity.t_2.e(s1.p1_2.j(modifierCompanion, spacing), composerImpl, 6)
        val googleSignInLauncher = ck.u_2.y(
            a0.e_2(),
            { result: ActivityResult ->
                if (currentActivity != null) {
                    GoogleSignInHelper.handleSignInResult(googleSignInHelper.value, result.data, currentActivity)
                }
            },
            composerImpl,
        )
        // The click handler captures resultContext as resolved in this pass, so a defaulted
        // context is null here.
        val parentContext = resultContext
        val onFacebookClick: () -> Unit = {
            val accepted = readFlag(termsAcceptedState)
            if (!accepted) {
                writeFlag(showTermsWarningState, true)
            } else {
                writeFlag(showTermsWarningState, false)
                // With no activity the press only clears the warning flag.
                if (currentActivity != null) {
                    facebookLoginHandler.value.source = currentSource
                    facebookLoginHandler.value.prepare(currentActivity)
                    // The login result needs an activity result registry
                    if (localContext is ActivityResultRegistryOwner) {
                        facebookLoginHandler.value.logIn(localContext)
                    } else if (parentContext is ActivityResultRegistryOwner) {
                        facebookLoginHandler.value.logIn(parentContext)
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
                // With no activity nothing starts. Otherwise source and prepare are set first, the
                // client is created before signInIntent() is read, and the intent goes to the
                // launcher registered above.
                if (currentActivity != null) {
                    googleSignInHelper.value.source = currentSource
                    googleSignInHelper.value.prepare(currentActivity)
                    googleSignInHelper.value.createClient(currentActivity)
                    val intent = googleSignInHelper.value.signInIntent()
                    googleSignInLauncher.a(intent)
                }
            }
        }
        LoginOptions(false, onFacebookClick, onGoogleClick, composerImpl, 6)
        androidx.activity.t_2.e(s1.p1_2.j(modifierCompanion, 32f), composerImpl, 6)
        composerImpl.S(false)
        composerImpl.S(false)
        composerImpl.S(true)
        composerImpl.S(false)
        composerImpl.S(false)
        // The overlay is drawn only for DisplayMode.FULLSCREEN, which is also the value used when
        // displayMode is defaulted.
        if (resultDisplayMode == defaultDisplayMode) {
            // Shifting by 12 moves the modifier slot (0xe000) into the lowest slot for
            // FullscreenOverlay's first argument. A defaulted modifier gives 0x6000 shr 12 = 6.
            FullscreenOverlay(currentModifier, composerImpl, (dirty shr 12) and 0xe, 0)
        }
        b4.k_2.j(composerImpl, false, false, true, false)
        composerImpl.S(false)
        // These are assigned only at the end so the restart call receives the resolved activity
        // and source.
        resultActivity = currentActivity
        resultSource = currentSource
    }
    val restartScope = composerImpl.V()
    if (restartScope != null) {
        val restartModifier = currentModifier
        val restartPadding = padding
        // The restart call repeats the same defaults mask with changed or 1. Every defaulted
        // parameter is resolved again on that call, not taken from the values passed in.
        restartScope.a { nextComposer: d2.g_2, _: Int ->
            RegisterScreen(
                resultEmail,
                resultSource,
                resultDisplayMode,
                resultActivity,
                restartModifier,
                restartPadding,
                resultContext,
                resultOnComplete,
                nextComposer,
                changed or 1,
                defaults,
            )
        }
    }
}

fun readFlag(state: d2.k1<Boolean>): Boolean {
    return state.value
}

fun writeFlag(state: d2.k1<Boolean>, value: Boolean) {
    state.value = value
}
