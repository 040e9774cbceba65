package app.screens

import androidx.compose.runtime.Composable
import org.koin.androidx.compose.get
import com.altetor.qoqa.views.fragments.OnboardingNotificationsFragment
import app.models.AppPreferences
import colors.AppTheme

class OnboardingNotificationsComposable(
        @JvmField val fragment: OnboardingNotificationsFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
            // Looks up AppPreferences from the started Koin application
            // Throws when no Koin application has been started, so this must not compose before
            // startup.
            val appComponent = get<AppPreferences>()
            // The theme follows the preference value read during this composition.
            AppTheme.ProvideTheme(appComponent.themePreference.label) {
                OnboardingNotificationsContent(fragment)()
            }
    }
}
