@file:Suppress("DEPRECATION_ERROR")

package colors

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Ripple theme that follows the chosen light or dark mode instead of the system one.
internal class ThemeColorProvider(private val dark: Boolean) : RippleTheme {
    /**
     * Color and alpha both receive the same base color and lightTheme flag, so they always agree
     * on the mode.
     */
    @Composable
    override fun defaultColor(): Color {
        // lightTheme is the inverse of dark, never the system setting.
        return RippleTheme.defaultRippleColor(if (!dark) Color.Black else Color.White, lightTheme = !dark)
    }

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleTheme.defaultRippleAlpha(if (!dark) Color.Black else Color.White, lightTheme = !dark)
    }
}
