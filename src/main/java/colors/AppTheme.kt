package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The theme's other name: callers read it as AppTheme. */
typealias AppTheme = QaraqTheme

/**
 * Reads the scheme, typography and shapes that ProvideTheme put in place. Each getter throws
 * (through the locals' defaults) when no ProvideTheme sits above the caller.
 */
object QaraqTheme {
    internal val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    internal val typography: TypographyStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalType.current

    internal val shapes: ShapeSystem
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    @Composable
    fun ProvideTheme(theme: String? = "system", content: @Composable () -> Unit) =
        colors.ProvideTheme(theme, content)
}
