/*
 * Shows the recovery password dialog as Compose content inside a fragment, wrapped in the theme
 * chosen by the stored preference. The dialog object is built with this fragment and then invoked
 * as a composable. Arguments are parsed lazily into RecoveryPasswordFragmentArgs, and the getter
 * throws if the bundle is missing.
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
import com.altetor.qoqa.views.fragments.RecoveryPasswordDialog
import app.screens.RecoveryPasswordFragmentArgs
import app.models.AppPreferences
import org.koin.androidx.compose.get

class RecoveryPasswordFragment : BaseFragment() {

    /**
     * Parsed from the bundle on first access only, then cached.
     */
    val passwordViewModel by NavArgsLazy(RecoveryPasswordFragmentArgs::class, ArgumentsGetter(this))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                QaraqTheme(get<AppPreferences>().themePreference.label) {
                    // The first call builds the dialog object with this fragment, and the trailing
                    // call invokes it to emit the UI.
                    RecoveryPasswordDialog(this@RecoveryPasswordFragment)()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        applyInsetsAndContent(view, false)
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
