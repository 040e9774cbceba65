package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import app.screens.AccountDarkThemeContent
import app.screens.BaseFragment
import org.koin.android.ext.android.inject

/**
 * Lets the user pick the dark, light or system theme; the screen is AccountDarkThemeContent, which
 * stores the pick in the app preferences.
 */
class AccountDarkThemeFragment : BaseFragment() {

    /** The app preferences holding the theme choice, resolved from Koin on first use. */
    val themeModelLazy: Lazy<AppPreferences> = inject()

    val themeModel: Lazy<AppPreferences>
        get() = themeModelLazy

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        view.setContent { AccountDarkThemeContent(this, view)() }
        return view
    }
}
