/*
 * Presents the sign-up screen as scrollable Compose content and reports its display to analytics.
 * Tracking happens at three points: screen tracking at construction, an account-creation event on
 * each resume, and a separate analytics call on each start when the tracker state holds an
 * analytics instance. The identifier and origin website identifier from the navigation arguments
 * go into RegisterScreen, whose dismiss callback pops the back stack.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.deeplink.AnalyticsTracker.EventName
import app.deeplink.AnalyticsTracker.EventParams
import app.deeplink.AnalyticsTracker.ParamName
import colors.QaraqTheme
import app.ui3.RegisterScreen
import app.screens.BaseFragment
import app.screens.RegisterFragmentArgs
import app.models.AppPreferences
import org.koin.androidx.compose.get

class RegisterFragment : BaseFragment() {

    init {
        // Runs in the constructor, so it happens once per fragment instance, before the fragment
        // is attached, rather than on each view creation.
        trackScreen("sign up", "signup", "signup", "all")
    }

    /**
     * The e-mail and the origin website come from these arguments. They are parsed on first
     * composition and throw if arguments are missing.
     */
    val registerViewModel by NavArgsLazy(RegisterFragmentArgs::class, ArgumentsGetter(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            QaraqTheme(get<AppPreferences>().themePreference.label) {
                // Zero top padding is passed, so the column starts directly at the top of its
                // container.
                RegisterContent(0.dp)
            }
        }
        return composeView
    }

    override fun onResume() {
        super.onResume()

        // Fires on each resume, so coming back from another screen records the event again.
        analyticsTracker.trackEvent(
            EventName.ACCOUNT_CREATE_INIT,
            EventParams(ParamName.SHOP_ID, "all")
        )
    }

    override fun onStart() {
        super.onStart()

        val tracker = analyticsTracker.trackerState

        // Skipped when the tracker state has no analytics instance; the context is built with a
        // null argument.
        tracker.analytics?.track(
            "Account Creation Initiated",
            tracker.buildContext(null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(view, false)
    }

    @Composable
    private fun RegisterContent(topPadding: Dp) {
        // The scroll state is hoisted so the Column and RegisterScreen share one scroll position.
        val scrollState = rememberScrollState()
        // Background comes after padding in the chain, so any top padding area is left unpainted
        // by the theme colour.
        Column(
            modifier = Modifier.verticalScroll(scrollState)
                .padding(top = topPadding)
                .background(QaraqTheme.colors.view.backgroundColor)
        ) {
            // onDismiss pops this fragment off the navigation back stack.
            RegisterScreen(
                registerViewModel.identifier,
                registerViewModel.originWebsiteIdentifier,
                activity = activity,
                scrollState = scrollState,
                onDismiss = {
                    findNavController().popBackStack()
                }
            )
        }
    }

    private class ArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            // Throws IllegalStateException with this message when the fragment has no arguments.
            return checkNotNull(fragment.arguments) {
                "Fragment $fragment has null arguments"
            }
        }
    }
}
