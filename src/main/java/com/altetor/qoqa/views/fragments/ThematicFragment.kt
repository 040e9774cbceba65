/*
 * A fragment that shows a thematic screen from its navigation arguments. onCreate tracks the
 * screen and seeds the view model's screen state, either with the thematic passed in the arguments
 * or with an empty state and a call to loadThematic by id. onCreateView draws
 * ThematicScreenContent inside the theme stored in AppPreferences.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import com.altetor.qaraq.views.ThematicState

import kotlinx.coroutines.launch

import app.models.AppPreferences
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.BaseFragment
import app.screens.ThematicFragmentArgs
import colors.ProvideTheme
import app.viewmodel2.ThematicViewModel

class ThematicFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A lazy navArgs delegate; its value reads the fragment's arguments on first access.
     */
    val viewModelDelegate = navArgs<ThematicFragmentArgs>()
    val viewModel by viewModel<ThematicViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing tracking id is sent as an empty string.
        trackScreen("thematic - ${viewModelDelegate.value.thematicId}", "thematic_modal", "thematic_modal",
            viewModelDelegate.value.thematic?.websiteTrackingId ?: "")
        val args = viewModelDelegate.value
        val thematic: ThematicState? = args.thematic
        if (thematic != null) {
            // A passed thematic is shown at once, copied with inDialog set to true and paired with
            // false, while the branch below passes true.
            viewModel.screenState.value =
                ThematicViewModel.ThematicScreenState(thematic.copy(inDialog = true), false)
        } else {
            viewModel.screenState.value = ThematicViewModel.ThematicScreenState(null, true)
            viewModel.viewModelScope.launch {
                // A null thematicId is loaded as an empty string.
                viewModel.loadThematic(args.thematicId ?: "")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Colours follow the theme stored in AppPreferences.
                ProvideTheme(get<AppPreferences>().themePreference.label) {
                    ThematicScreenContent(this@ThematicFragment, this)()
                }
            }
        }

    override val isFullscreen: Boolean get() = false
}
