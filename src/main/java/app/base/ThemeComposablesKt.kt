/*
 * Composable that sets the status bar to the theme's primary background after each successful
 * composition.
 */
package app.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import colors.AppTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController

val themeContent: @Composable () -> Unit = {
    val systemUiController = rememberSystemUiController()
    val backgroundColor = AppTheme.colors.background.primary
    val releaseColorAction = remember(systemUiController, backgroundColor) {
        ReleaseColorAction(systemUiController, backgroundColor)
    }
    SideEffect(releaseColorAction)
}
