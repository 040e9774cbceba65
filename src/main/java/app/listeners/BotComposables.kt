package app.listeners

import androidx.compose.runtime.Composable
import app.models.AppPreferences
import app.ui3.DashedLine
import app.ui3.Orientation
import colors.QaraqTheme
import org.koin.androidx.compose.get

/**
 * Composable contents showing a themed horizontal dashed line.
 */
object BotComposables {

    /**
     * Contains the section row content
     */
    val sectionRowContent: @Composable () -> Unit = {
        DashedLine(
            color = QaraqTheme.LocalColors.current.background.divider,
            Orientation.HORIZONTAL
        )
    }

    /**
     * Gets the preferences from the root koin scope and applies the theme
     */
    val koinContent: @Composable () -> Unit = {
        // Apply the theme from the stored preference value
        val appPreferences = get<AppPreferences>()
        QaraqTheme.ProvideTheme(appPreferences.themePreference.value, sectionRowContent)
    }

    /**
     * Contains the second section row content
     */
    val sectionRowContentAlt: @Composable () -> Unit = {
        DashedLine(
            color = QaraqTheme.LocalColors.current.background.divider,
            Orientation.HORIZONTAL
        )
    }

    /**
     * Gets the preferences from the root koin scope and applies the theme to the second section row
     */
    val koinContentAlt: @Composable () -> Unit = {
        // Apply the theme from the stored preference value
        val appPreferences = get<AppPreferences>()
        QaraqTheme.ProvideTheme(appPreferences.themePreference.value, sectionRowContentAlt)
    }
}
