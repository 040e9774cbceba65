package app.screens

import androidx.compose.runtime.Composable
import app.models.AppPreferences
import colors.ProvideAppTheme
import com.altetor.qoqa.views.fragments.PickPostProfileFragment
import org.joda.time.DateTime
import org.koin.androidx.compose.get

/** The profile screen in the stored theme (as PickPostDetailContent3 does for the detail screen). */
class PickPostProfileContent3(private val time: DateTime?, private val fragment: PickPostProfileFragment) {
    @Composable
    operator fun invoke() {
        val appPreferences: AppPreferences = get()
        ProvideAppTheme(appPreferences.themePreference.label) { PickPostProfileContent2(time, fragment)() }
    }
}
