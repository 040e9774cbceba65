/*
 * Composable wrapper that applies the app theme before drawing the pick-post detail content.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.models.AppPreferences
import colors.ProvideAppTheme
import com.altetor.qoqa.views.fragments.PickPostDetailFragment
import org.joda.time.DateTime
import org.koin.androidx.compose.get

class PickPostDetailContent3(
    private val time: DateTime?,
    private val fragment: PickPostDetailFragment
) {
    @Composable
    operator fun invoke() {
            // The preferences come from Koin, so they must be registered in the active Koin graph.
            val appPreferences: AppPreferences = get()
            // The theme follows the stored theme preference's label.
            ProvideAppTheme(appPreferences.themePreference.label) {
                PickPostDetailContent2(time, fragment)()
            }
    }
}
