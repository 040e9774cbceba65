/*
 * A fragment whose view is a ComposeView: applyInsetsAndContent runs inside its content, then the
 * discounts screen is drawn in AppTheme with the stored theme label.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.screens.BaseFragment
import app.models.AppPreferences
import colors.AppTheme
import org.koin.android.ext.android.get
import app.viewmodel2.AccountDiscountsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Lists the user's discounts (AccountDiscountsScreen: toolbar, then AccountDiscountsContent).
 */
class AccountDiscountsFragment : BaseFragment() {

    /**
     * Koin view model scoped to this fragment, created on first read.
     */
    val viewModel: AccountDiscountsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // The theme label is read through Koin each time this content composes, not once at
        // creation.
        view.setContent {
            applyInsetsAndContent(view)
            // Drawn in the app's theme, as the other account screens are.
            AppTheme(get<AppPreferences>().themePreference.label) { AccountDiscountsScreen(this)() }
        }
        return view
    }
}
