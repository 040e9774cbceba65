/*
 * Hosts the email authentication screen as a Compose view. onCreateView creates three remembered
 * flags and passes them, with the fragment and the view, to NeedEmailAuthenticationContent inside
 * ProvideTheme: a loading flag, one seeded from the stored forumTermsAccepted preference, and a
 * password flag.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import colors.ProvideTheme
import app.models.AppPreferences
import app.models.LanguageModel
import app.models.UserModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import app.viewmodel2.AccountRepoViewModel

class NeedEmailAuthenticationFragment :
    BaseFragment() {
    /**
     * These fields are resolved lazily by Koin on first access, not when the fragment is
     * constructed.
     */
    val emailRepository: AppPreferences by inject()
    val userState: UserModel by inject()
    val settings: LanguageModel by inject()
    val viewModel: AccountRepoViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = ComposeView(requireContext())
        view.setContent {
            // This flag starts false each time the view is composed afresh; remember keeps it only
            // across recompositions.
            val isLoading = remember { mutableStateOf(false) }
            // Seeded once from the stored terms flag; remember keeps the edited value across
            // recompositions instead of reloading it each time.
            val email = remember { mutableStateOf(emailRepository.forumTermsAccepted) }
            val password = remember { mutableStateOf(false) }
            ProvideTheme {
                NeedEmailAuthenticationContent(password, this, view, isLoading, email)
            }
        }
        applyInsetsAndContent(view, false)
        return view
    }
}
