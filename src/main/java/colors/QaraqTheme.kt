/*
 * Declares the theme's composition locals and ProvideTheme, which resolves a dark flag and
 * supplies colors, typography and shapes. It then nests MaterialTheme and a matching ripple theme
 * around the content. The suppression allows references to declarations deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")

package colors

import androidx.compose.material.MaterialTheme
import android.content.res.Configuration
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Static locals: changing a provided value recomposes the whole subtree, and reading with no
 * provider calls the throwing default.
 */
internal val LocalColors = staticCompositionLocalOf(ColorsNotProvided)

internal val LocalType = staticCompositionLocalOf(TypeNotProvided)

internal val LocalShapes = staticCompositionLocalOf(ShapesNotProvided)

@Composable
fun ProvideTheme(
    theme: String? = "system",
    content: @Composable () -> Unit,
) {
    // Any value other than "light" or "dark" follows the device night mode.
    val dark = when (theme) {
        "light" -> false
        "dark" -> true
        else -> (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
    CompositionLocalProvider(
        LocalColors provides if (dark) ColorPalette.DarkScheme else ColorPalette.LightScheme,
        LocalType provides TypographyDefaults.typography,
        LocalShapes provides ShapeDefaults.shapes,
    ) {
        MaterialTheme {
            // Provided inside MaterialTheme so it replaces the ripple theme MaterialTheme sets,
            // and it reuses the same dark flag as the color scheme.
            CompositionLocalProvider(LocalRippleTheme provides ThemeColorProvider(dark), content = content)
        }
    }
}
