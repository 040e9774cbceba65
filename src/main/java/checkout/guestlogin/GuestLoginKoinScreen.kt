package checkout.guestlogin

import androidx.compose.runtime.Composable
import com.altetor.qoqa.checkout.GuestLoginFragment
import colors.AppTheme
import app.models.AppPreferences
import org.koin.androidx.compose.get

internal class GuestLoginKoinScreen(private val fragment: GuestLoginFragment) {
    @Composable
    operator fun invoke() {
        // AppPreferences comes from the started Koin (none started throws); the theme comes from
        // its current theme preference value.
        val preferences = get<AppPreferences>()
        AppTheme(preferences.themePreference.label) { GuestLoginScaffold(fragment)() }
    }
}
