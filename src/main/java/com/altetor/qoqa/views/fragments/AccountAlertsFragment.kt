/*
 * Shows the account alerts screen as a Compose view hosted in a fragment. Survey loading starts
 * once when the fragment is created, and a refresh of the notification settings view model is
 * relaunched every time the fragment resumes. All four properties are lazy delegates, resolved
 * from Koin or from the navigation arguments only when first read.
 */
package com.altetor.qoqa.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import app.models.UserModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.screens.AccountAlertsContent3
import app.screens.AccountAlertsFragmentArgs
import app.screens.BaseFragment
import app.support2.CoroutineErrorHandler
import app.viewmodel2.NotificationSettingsViewModel
import app.viewmodel2.SurveyViewModel

class AccountAlertsFragment : BaseFragment() {

    val alertSettings by inject<UserModel>()
    val args by navArgs<AccountAlertsFragmentArgs>()
    val alertsViewModel by viewModel<NotificationSettingsViewModel>()
    val settingsViewModel by viewModel<SurveyViewModel>()

    /**
     * Runs at construction, before any lifecycle callback, so tracking is requested once for each
     * fragment instance, including instances the system re-creates.
     */
    init {
        trackScreen("myAccount - alertes", "myAccount", "account", "all")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate rather than onResume, so surveys are requested once per fragment
        // instance and not each time the user returns to the screen.
        settingsViewModel.loadSurveysForLocation(3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AccountAlertsContent3(this@AccountAlertsFragment, this)()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The coroutine belongs to the view model's scope, so pausing the fragment does not cancel
        // it; it is cancelled only when the view model is cleared. It runs on every resume,
        // including the first.
        alertsViewModel.viewModelScope.launch(CoroutineErrorHandler()) {
            alertsViewModel.actionRefresh()
        }
    }
}
