/*
 * Hosts a Compose account-recovery screen inside a fragment, themed from the stored theme
 * preference fetched through Koin. Commands emitted by the Koin-provided view model are handed to
 * RecoverAccountNavigator, observed against the view lifecycle so observation ends when the view
 * is destroyed. Navigation arguments are parsed lazily into RecoverAccountArgs through
 * ArgumentsGetter, which fails fast when the fragment has no arguments bundle.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import colors.QaraqTheme
import app.screens.BaseFragment
import app.screens.RecoverAccountArgs
import app.screens.RecoverAccountNavigator
import com.altetor.qoqa.views.fragments.RecoverAccountScreen
import app.models.AppPreferences
import app.viewmodel2.RecoverAccountViewModel
import org.koin.androidx.compose.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class RecoverAccountFragment : BaseFragment() {

    val recoveryViewModel: RecoverAccountViewModel by viewModel()

    /**
     * Holds the parsed RecoverAccountArgs; the bundle is read only on first access and the result
     * is then reused.
     */
    val accountViewModel by NavArgsLazy(RecoverAccountArgs::class, ArgumentsGetter(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())
        applyInsetsAndContent(composeView, false)
        composeView.setContent {
            QaraqTheme(get<AppPreferences>().themePreference.label) {
                // The screen receives both the hosting ComposeView and this fragment.
                RecoverAccountScreen(
                    composeView,
                    this@RecoverAccountFragment
                )
            }
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recoveryViewModel.commands.observe(viewLifecycleOwner, RecoverAccountNavigator(this))
    }

    private class ArgumentsGetter(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            // Throws IllegalStateException with this message when no arguments were ever set on
            // the fragment.
            return checkNotNull(fragment.arguments) {
                "Fragment $fragment has null arguments"
            }
        }
    }
}
