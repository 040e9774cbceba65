/*
 * Collects an email and a password for a guest registration in Compose fields and passes them to
 * GuestRegisterViewModel, which also receives this screen's navigation arguments. On first
 * creation, onCreate copies the arguments into the view model and seeds its state. When both token
 * and reference are present, it also launches the FetchInvoiceCoroutine fetch. onViewCreated sends
 * the view model's commands to a GuestRegisterEventHandler bound to this fragment, and
 * renderContent redraws from the view model's state and dialog. The email passes through the view
 * model on each keystroke, while the password stays in local Compose state until register is
 * called.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.ui.components.FormField
import app.ui.components.ShowDialog
import app.ui.components.StandardButton
import app.ui.components.StandardButtonState
import app.ui.components.TextFieldState
import kotlinx.coroutines.launch
import app.models.AppPreferences
import app.models.UserModel
import org.koin.android.ext.android.inject
import app.screens.BaseFragment
import app.screens.GuestRegisterEventHandler
import app.screens.GuestRegisterFragmentArgs
import app.support2.ValidationPatterns
import app.support2.ViewUtils
import colors.QaraqTheme
import app.deeplink.FacebookSignInService as FacebookLoginHandler
import app.viewmodel2.FetchInvoiceCoroutine
import app.viewmodel2.GuestRegisterViewModel

class GuestRegisterFragment : BaseFragment() {

    /**
     * Read lazily from the fragment's arguments; onCreate is the first place that reads it, so the
     * arguments must be attached by then.
     */
    val navArgs by navArgs<GuestRegisterFragmentArgs>()

    /**
     * Scoped to this fragment and kept across configuration changes, which is what lets onCreate
     * tell a fresh view model from a kept one by its state.
     */
    val viewModel: GuestRegisterViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(view, false)
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed and added again for each new view.
        viewModel.commands.observe(viewLifecycleOwner, Observer(GuestRegisterEventHandler(this)))
    }

    private val userSession: UserModel by inject()
    private val settings: AppPreferences by inject()

    /**
     * Built on first access, which happens inside onCreate's launch only after both arguments were
     * checked non-null, so the ?: fallbacks are not reached on that path.
     */
    val checkoutUseCase: FetchInvoiceCoroutine by lazy {
        FetchInvoiceCoroutine(viewModel, navArgs.reference ?: "", navArgs.token ?: "")
    }

    val registerUseCase: FacebookLoginHandler by lazy {
        FacebookLoginHandler(userSession, settings)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view model kept across recreation (a rotation) already holds the values below, its state and its fetch.
        if (viewModel.state.value != null) return
        val token = navArgs.token
        val reference = navArgs.reference
        val birthday = navArgs.target
        
        viewModel.firstName = token
        viewModel.phoneNumber = reference
        viewModel.birthday = birthday
        
        // A new view model starts with an empty email and nothing loading.
        viewModel.state.value = GuestRegisterViewModel.State(
            loading = false,
            email = ""
        )
        
        // Loading only starts once both navigation values are present
        if (token != null && reference != null) {
            // Runs in the view model's scope rather than the fragment's, so the fetch outlives a
            // fragment recreation and is cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch {
                checkoutUseCase.invokeSuspend()
            }
        }
    }

    /**
     * The theme follows the stored preference's label, read each time the content composes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ComposeView(requireContext()).apply {
        setContent {
            QaraqTheme(settings.themePreference.label) {
                renderContent()
            }
        }
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @androidx.compose.runtime.Composable
    fun renderContent() {
        // Recomposes whenever the view model posts a new state; the value is null until onCreate
        // has seeded it.
        val state = viewModel.state.observeAsState()
        // The top dialog of the view model's stack: a refused registration's error.
        viewModel.dialog.observeAsState().value?.content()?.let { ShowDialog(it()) }
        // Held with remember only, so the password survives recomposition but not a configuration
        // change, and it is never written to the view model.
        val password = remember { mutableStateOf("") }
        // initialValue comes from state.email, which onValueChange updates together with
        // viewModel.email, so the shown text follows typing; while state is null the copy leaves
        // it null.
        FormField(
            TextFieldState(
                initialValue = state.value?.email,
                label = stringResource(ch.alpsoft.qoqa.ui.R.string.payment_success_email),
                validationRegex = ValidationPatterns.EMAIL_PATTERN,
                multiLine = false,
                // The typed email is the one registered (GuestRegisterViewModel.register reads viewModel.email).
                onValueChange = { text, _ ->
                    viewModel.email = text
                    viewModel.state.value = viewModel.state.value?.copy(email = text)
                },
                isEditionEnabled = true
            )
        )
        Spacer(Modifier.height(24.dp))
        // The keyboard's Done action and the button below both call register with the current
        // password, so either path submits the same values.
        FormField(
            TextFieldState(
                initialValue = password.value,
                label = stringResource(ch.alpsoft.qoqa.ui.R.string.payment_success_password),
                helper = stringResource(ch.alpsoft.qoqa.ui.R.string.payment_success_password_requirement),
                validationRegex = ViewUtils.passwordPattern,
                multiLine = false,
                keyboardOptions = KeyboardOptions(
                    autoCorrect = false,
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { viewModel.register(password.value) }
                ),
                onValueChange = { text, _ -> password.value = text }
            )
        )
        Spacer(Modifier.height(24.dp))
        // The loading indicator is requested only when state.loading is exactly true, so a null
        // state draws the button as not loading.
        StandardButton(
            StandardButtonState(
                stringResource(ch.alpsoft.qoqa.ui.R.string.payment_success_create_qoqa_conn_account),
                null,
                true,
                2,
                loading = state.value?.loading == true,
                onClick = { viewModel.register(password.value) }
            ),
            Modifier.fillMaxWidth()
        )
    }
}
