package app.screens

import com.altetor.qoqa.views.fragments.OnboardingNotificationsFragment

import kotlin.jvm.internal.Lambda

class OnboardingNotificationsContent(
    private val fragment: OnboardingNotificationsFragment,
) : Lambda<Unit>(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 11) == 2 && composer.r()) {
            composer.v()
        } else {
            val state = fragment.viewModel.value.uiState.value
            val items = state.items.map {
                // Every item is shown disabled and gets a toggle handler bound to that item and
                // the fragment.
                it.copy(enabled = false, onClick = OnboardingNotificationToggle(it, fragment))
            }
            // Only the items are replaced; all other state fields pass through unchanged.
            showOnboardingNotifScreen(state.copy(items = items), composer, 8)
        }
    }
}
