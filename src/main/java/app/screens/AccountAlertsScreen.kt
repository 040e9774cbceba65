/*
 * Composable screen for alert settings that reads all its data from the fragment's two view
 * models. When the fragment's arguments set enableAllPush, it launches a subscribe call. It then
 * turns four LiveData sources into Compose State holders and hands them, with the fragment, to
 * AccountAlertsContent, which supplies the lazy list's items.
 */
package app.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.altetor.qoqa.views.fragments.AccountAlertsFragment
import app.viewmodel2.subscribe

class AccountAlertsScreen(private val fragment: AccountAlertsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Subscribes once, when this screen enters composition while enableAllPush is set, not many
        // times.
        if(fragment.args.enableAllPush) {
            val viewModel = fragment.alertsViewModel

            // Keying on viewModel restarts subscribe only if the fragment supplies a different
            // view model instance.
            LaunchedEffect(viewModel) {
                viewModel.subscribe()
            }
        }

        val emailState = fragment.alertsViewModel.loading.observeAsState()

        val allSettings = fragment.alertsViewModel.state.observeAsState()

        val categorySettings = fragment.alertsViewModel.groupedState.observeAsState()

        val surveyState = fragment.settingsViewModel.stateMediator.observeAsState()

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            content = AccountAlertsContent(
                fragment,
                emailState,
                allSettings,
                categorySettings,
                surveyState
            )
        )
    }
}
