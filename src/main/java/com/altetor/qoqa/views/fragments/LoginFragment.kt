/*
 * Shows the sign-in screen in Compose and sets it up from navigation arguments. onCreate reads
 * those arguments, remembers whether to go back after login and, when no origin website is passed,
 * falls back to the last website stored in preferences. Content builds a scrolling column around
 * LoginView, whose callbacks open password recovery or registration (passing on the email, cart
 * expiry and origin website), and whose trailing callback either pops back or opens the account
 * screen. onCreateView hosts the composition in a ComposeView themed by the stored theme
 * preference, and onViewCreated passes that view to the base class's inset handling.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.models.AppPreferences
import app.screens.BaseFragment
import app.screens.LoginFragmentArgs
import app.screens.LoginToRegisterDirections
import app.ui3.DisplayMode
import app.ui3.LoginView
import ch.alpsoft.qoqa.ui.R
import colors.AppTheme
import org.joda.time.DateTime
import org.koin.android.ext.android.inject

class LoginFragment : BaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Navigation arguments for this screen, read lazily from the fragment's arguments on first
     * access, so only use it once the fragment has its arguments.
     */
    private val loginViewModel by navArgs<LoginFragmentArgs>()
    private var returnToPrevious: Boolean = false
    private var website: String? = null

    internal val sessionStore: AppPreferences by inject()
    init {
        // Runs at construction, before onCreate, so the screen is tracked once for each fragment
        // instance, including each one the system recreates.
        trackScreen("sign in", "signin", "signin", "all")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null origin overwrites website; with a null origin it stays null until the
        // fallback below.
        loginViewModel.originWebsiteIdentifier?.let {
            website = it
        }
        loginViewModel
            .cartExpireAt
            ?.let {
                // The parsed value is not kept; an invalid date is ignored
                try {
                    DateTime.parse(it)
                } catch (e: Exception) {
                }
            }

        returnToPrevious = loginViewModel.backWhenLogged
        // Both null and empty count as missing, so an empty origin such as "" also reads
        // "last_website_visited", which may itself be null.
        if (website.isNullOrEmpty()) {
            website = sessionStore.preferences.getString("last_website_visited", null)
        }
    }

    @Composable internal fun Content() {
        // One scroll state drives the Column scrolling.
        val scrollState = rememberScrollState()
        // The padding above the login form.
        val topPadding = 16.dp
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .background(color = AppTheme.current.colors.background.primary)
                .padding(top = topPadding)
        ) {
            LoginView(
                email = loginViewModel.emailPrefill,
                showRegisterButton = loginViewModel.showCreateAccount,
                onForgotPassword = {
                    findNavController().navigate(R.id.action_loginFragment_to_recoveryPasswordFragment)
                },
                onRegister = {
                    val navDirections = LoginToRegisterDirections(
                        identifier = loginViewModel.emailPrefill,
                        cartExpireAt = loginViewModel.cartExpireAt,
                        originWebsiteIdentifier = loginViewModel.originWebsiteIdentifier
                    )
                    findNavController().navigate(navDirections)
                },
                displayMode = DisplayMode.FULLSCREEN,
                activity = activity,
                navController = findNavController()
            ) {
                // With backWhenLogged true the user returns to whatever screen opened login;
                // otherwise they go on to the account screen.
                if (returnToPrevious) findNavController().popBackStack()
                else findNavController().navigate(R.id.action_loginFragment_to_accountFragment)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The theme label is read each time the content is set, so a changed preference takes
            // effect when the view is created again.
            colors.QaraqTheme(sessionStore.themePreference.label) { app.screens.LoginContent(this@LoginFragment) }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        applyInsetsAndContent(view)
    }
}
