/*
 * Plays a live shopping stream from the navigation arguments through a Koin-provided
 * LiveShoppingPlayer and draws it in Compose under the dark theme. uiStateFlow is collected as
 * Compose state for LiveShoppingContent, while the fragment lifecycle drives the player: it loads
 * on each resume and pauses on each pause.
 */
package com.altetor.qoqa.views.fragments

import android.net.Uri
import androidx.compose.runtime.collectAsState
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.screens.BaseFragment
import app.screens.LiveShoppingFragmentArgs
import colors.QaraqTheme
import app.viewmodel2.LiveShoppingPlayer

class LiveShoppingFragment : BaseFragment() {

    private val navArgs: LiveShoppingFragmentArgs by navArgs()

    override val isFullscreen = false

    /**
     * Koin receives liveUrl as a parameter when the view model is first created.
     */
    private val viewModel: LiveShoppingPlayer by viewModel {
        parametersOf(navArgs.liveUrl)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        return androidx.compose.ui.platform.ComposeView(requireContext()).apply {
            applyInsetsAndContent(this, false)
            setContent {
                viewModel.uiStateFlow.collectAsState().let { playerState ->
                    QaraqTheme("dark") {
                        LiveShoppingContent(playerState, this@apply)
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.player.pause()
    }

    override fun onResume() {
        super.onResume()

        viewModel.let {
            // Runs on every resume, including the first, so load is called again after each pause.
            it.player.load(Uri.parse(it.url))
        }
    }
}
