/*
 * Builds two fixed color schemes, light and dark, from one set of named colors inside a single
 * object initializer. Each scheme combines a BackgroundColors, a ColorSurface, a ColorOnBackground
 * and a ColorOnSurface, and ProvideTheme hands one of them to LocalColors. The object's
 * initializer runs once, on first access, so every read returns the same instances.
 */
package colors

import androidx.compose.ui.graphics.Color

internal object ColorPalette {
    val White: Color

    val DarkColors: BackgroundColors

    val LightScheme: ColorScheme

    val DarkScheme: ColorScheme

    /**
     * Properties declared without initializers must each be assigned exactly once here. White must
     * be assigned before the builders below read it, which the compiler checks.
     */
    init {
        val black = Color(0xFF000000)
        val gray30 = Color(0xFF303030)
        val gray40 = Color(0xFF404040)
        val gray58 = Color(0xFF585858)
        val gray68 = Color(0xFF686868)
        val gray80 = Color(0xFF808080)
        val grayC0 = Color(0xFFC0C0C0)
        val grayD0 = Color(0xFFD0D0D0)
        val grayE0 = Color(0xFFE0E0E0)
        val grayEC = Color(0xFFECECEC)
        val grayF4 = Color(0xFFF4F4F4)
        White = Color(0xFFFFFFFF)
        val magenta = Color(0xFFE00080)
        val darkMagenta = Color(0xFF980068)
        val deepMagenta = Color(0xFF680048)
        val green = Color(0xFF008458)
        val brightGreen = Color(0xFF00FE98)
        val mint = Color(0xFF00EB8D)
        val yellow = Color(0xFFFFE033)
        val darkYellow = Color(0xFFECCF2F)
        val blue = Color(0xFF1868FF)
        val red = Color(0xFFE02040)
        val pink = Color(0xFFEB008A)
        val orange = Color(0xFFFF753B)

        val onSurfaceDark = ColorOnSurface(White, grayD0, grayC0, White, grayE0, White)

        val onSurfaceLight = ColorOnSurface(black, gray68, gray80, black, gray58, black)

        // The first two rows of eight swap places compared with onBackgroundLight, while the later
        // rows differ value by value.
        val onBackgroundDark = ColorOnBackground(
            White, grayD0, grayC0, White, grayE0, grayD0, White, grayE0,
            black, gray68, gray80, black, gray58, gray68, black, gray58,
            White, White, White, White, White, brightGreen, White, White,
            White, White, White, White, yellow,
        )

        val onBackgroundLight = ColorOnBackground(
            black, gray68, gray80, black, gray58, gray68, black, gray58,
            White, grayD0, grayC0, White, grayE0, grayD0, White, grayE0,
            magenta, White, White, White, black, black, green, red,
            White, blue, White, black, black,
        )

        val lightColors = BackgroundColors(
            White, grayF4, grayEC, black, gray30, gray40, White,
            deepMagenta, darkMagenta, magenta, White, brightGreen, White, red,
            White, blue, yellow, darkYellow, mint, White,
            Pair(pink, orange),
        )

        // The first seven values are those of lightColors with light and dark grays swapped, while
        // the magentas, red, blue and the pink and orange pair are shared. DarkColors is also the
        // only BackgroundColors exposed on its own.
        DarkColors = BackgroundColors(
            black, gray30, gray40, White, grayF4, grayEC, black,
            deepMagenta, darkMagenta, magenta, black, black, black, red,
            black, blue, black, gray40, gray40, black,
            Pair(pink, orange),
        )

        val surfaceLight = ColorSurface(White, grayEC, grayE0)

        val surfaceDark = ColorSurface(gray30, gray40, gray58)

        LightScheme = ColorScheme(lightColors, surfaceLight, onBackgroundLight, onSurfaceLight)

        DarkScheme = ColorScheme(DarkColors, surfaceDark, onBackgroundDark, onSurfaceDark)
    }
}
