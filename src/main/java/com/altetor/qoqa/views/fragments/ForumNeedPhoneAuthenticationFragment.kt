/*
 * Hosts a Compose screen inside a ComposeView and passes NeedPhoneAuthenticationContent the
 * hosting fragment and view, the view model's observed uiState, and three pieces of local state.
 * The terms flag comes from preferences, while the phone number and prefix start empty.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import app.models.AppPreferences
import app.models.LanguageModel
import app.screens.BaseFragment
import app.viewmodel2.PhoneValidationViewModel
import colors.QaraqTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForumNeedPhoneAuthenticationFragment : BaseFragment() {

    private val accountManager: AppPreferences by inject()
    private val viewModel: PhoneValidationViewModel by viewModel()
    private val configManager: LanguageModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val context = requireContext()
                // The remember block reads the preference only on first composition, so later
                // changes to isForumTermsAccepted are not picked up while this content stays
                // composed.
                val termsState = remember { mutableStateOf(accountManager.isForumTermsAccepted) }

                // The number and prefix live here as state so the content can edit them and keep
                // them across recompositions.
                val localPhoneNumber = remember { mutableStateOf("") }
                val localPhonePrefix = remember { mutableStateOf("") }
                // This stays null until the view model's LiveData emits its first value.
                val uiState = viewModel.uiState.observeAsState()

                QaraqTheme {
                    NeedPhoneAuthenticationContent(
                        fragment = this@ForumNeedPhoneAuthenticationFragment,
                        view = this@apply,
                        uiState = uiState,
                        termsState = termsState,
                        context = context,
                        localPhoneNumber = localPhoneNumber,
                        localPhonePrefix = localPhonePrefix
                    )
                }
            }
            // Window insets are applied with the bottom inset left out.
            withInsets(includeBottom = false)
        }
    }

}
