package app.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.altetor.qoqa.views.fragments.AccountAlertsFragment

class AccountAlertsScreen(private val fragment: AccountAlertsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Called on every composition pass while enableAllPush is set, so subscribe may run many
        // times.
        if(fragment.alertsConfig.enableAllPush) {
            val viewModel = fragment.alertsViewModel

            viewModel.subscribe()
        }

        // All four flows are collected before the list is built. The content receives State
        // holders and recomposes when any of them changes.
        val emailState = fragment.alertsViewModel.emailSettings.collectAsState()

        val allSettings = fragment.alertsViewModel.allSettings.collectAsState()

        val categorySettings = fragment.alertsViewModel.categorySettings.collectAsState()

        val surveyState = fragment.settingsViewModel.value.surveySettings.collectAsState()

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = AccountAlertsContent(
                fragment,
                allSettings,
                emailState,
                categorySettings,
                surveyState
            )
        )
    }
}
