package app.support2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import colors.AppTheme
import colors.ColorPalette
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Sets the status bar to the dark palette color with light icons.
 */
@Composable
fun selectableRow() {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs only after a composition is applied, so the status bar is never changed from
    // a composition that gets thrown away.
    SideEffect {
        systemUiController.setStatusBarColor(ColorPalette.dark.background.primary, darkIcons = false)
    }
}

/**
 * Sets the status bar color for the selected or highlighted state and the navigation bar to the theme background.
 */
@Composable
fun highlightedRow(isSelected: Boolean, isHighlighted: Boolean) {
    val isBackgroundDefault = AppTheme.colors.isBackgroundDefault
    val systemUiController = rememberSystemUiController()
    // Dark icons only on the default background when nothing is selected or highlighted
    val useDarkIcons = if (isSelected || isHighlighted) false else isBackgroundDefault
    // Selection takes priority over highlight: a row that is both gets the dark palette color.
    val statusBarColor = if (isSelected) {
        ColorPalette.dark.background.primary
    } else if (isHighlighted) {
        u2.r_2.f
    } else {
        AppTheme.colors.background.primary
    }
    val navigationBarColor = AppTheme.colors.background.primary

    SideEffect {
        systemUiController.setStatusBarColor(statusBarColor, useDarkIcons)
        // The navigation bar icons depend only on the background, never on selection or highlight.
        systemUiController.setNavigationBarColor(navigationBarColor, isBackgroundDefault)
    }
}
