package app.screens

import com.altetor.qoqa.views.fragments.OnboardingNotificationsFragment

import androidx.compose.runtime.Composable

class OnboardingNotificationsContent(
    private val fragment: OnboardingNotificationsFragment,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val state = fragment.viewModel.state.value
            val items = state.items.map {
                // Every item gets a toggle handler bound to that item and the fragment.
                it.copy(onClick = OnboardingNotificationToggle(it, fragment))
            }
            // Only the items are replaced; all other state fields pass through unchanged.
            showOnboardingNotifScreen(state.copy(items = items))
    }
}
