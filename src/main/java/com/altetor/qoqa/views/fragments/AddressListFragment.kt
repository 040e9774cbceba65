/*
 * Hosts the address list as a Compose screen inside a fragment. onCreateView returns a ComposeView
 * whose content reads the theme preference from Koin and wraps AddressListScreen, which receives
 * the fragment itself, in AppTheme. Screen tracking is registered in init, before any view exists.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import app.models.AppPreferences
import org.koin.androidx.compose.get
import colors.AppTheme
import app.screens.BaseFragment
import app.viewmodel2.AddressViewModel

class AddressListFragment : BaseFragment() {
    /**
     * Scoped to this fragment by viewModels(), so it lives as long as the fragment, across view
     * recreation.
     */
    val viewModel: AddressViewModel by viewModels()

    init {
        trackScreen("myAccount - addresses", "myAccount", "account", "all")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Looked up from Koin on each composition of this content.
                val preferences = get<AppPreferences>()
                AppTheme(preferences.themePreference.label) {
                    AddressListScreen(this@AddressListFragment)
                }
            }
            applyInsetsAndContent(this, false)
        }
    }
}
