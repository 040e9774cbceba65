package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import colors.ProvideTheme as provideSchemes

/** The theme's other name: callers read it as AppTheme. */
typealias AppTheme = QaraqTheme

/** Further names callers reach the one theme by: the theme object, its scheme, its provider. */
typealias ExtendedTheme = QaraqTheme
typealias AppColors = ColorScheme
typealias QoqaTheme = QaraqTheme
typealias DesignTheme = QaraqTheme
typealias DesignSystem = QaraqTheme
typealias UiTheme = QaraqTheme
typealias ShopTheme = QaraqTheme
typealias SharedTheme = QaraqTheme
typealias ThemeAccessor = QaraqTheme
typealias CheckoutTheme = QaraqTheme
typealias ProvideCompose = QaraqTheme

/** The theme as a composition local (LocalAppTheme.current.colors): always the one theme object. */
val LocalAppTheme = staticCompositionLocalOf { QaraqTheme }

/** The theme's locals under the other names their callers use. */
internal val LocalTypography get() = LocalType
internal val LocalAppTypography get() = LocalType
internal val LocalAppColors get() = LocalColors
internal val LocalColorScheme get() = LocalColors
internal val LocalAppShapes get() = LocalShapes
internal val LocalPalette get() = LocalColors
internal val LocalQoqaColors get() = LocalColors
internal val LocalQoqaTypography get() = LocalType

/** The theme's locals gathered under one name (ThemeLocals.LocalColors.current). */
object ThemeLocals {
    internal val LocalColors get() = colors.LocalColors
    internal val LocalTypography get() = LocalType
}

@Composable
fun ProvideAppTheme(theme: String? = "system", content: @Composable () -> Unit) = provideSchemes(theme, content)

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

    /** The typography under the name some screens read (DesignTheme.fonts). */
    internal val fonts: TypographyStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalType.current

    /** AppTheme(theme) { ... } provides the theme as ProvideTheme does. */
    @Composable
    operator fun invoke(theme: String? = "system", content: @Composable () -> Unit) = provideSchemes(theme, content)

    /** Container sizes and shapes, built on the shapes ProvideTheme put in place. */
    val dimensions: ThemeDimensions
        @Composable
        @ReadOnlyComposable
        get() = ThemeDimensions(LocalShapes.current)

    /** AppTheme.current.colors reads the same theme. */
    val current: QaraqTheme get() = this

    @Composable
    fun ProvideTheme(theme: String? = "system", content: @Composable () -> Unit) =
        provideSchemes(theme, content)
}
