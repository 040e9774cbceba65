package colors

import androidx.compose.ui.graphics.Color

data class ColorScheme(

    val background: BackgroundColors,
    val surface: ColorSurface,
    val onBackground: ColorOnBackground,
    val onSurface: ColorOnSurface,

) {
    /**
     * These are declared in the body, so they are the same for every instance. They take no part
     * in equals, hashCode, copy or toString.
     */
    val fixedColor1: Color = Color(0xFFE02040)
    val fixedColor2: Color = Color(0xFF68B9C5)
    val fixedColor3: Color = Color(0xFF51EC91)
    val fixedColor4: Color = Color(0xFFFE4F68)
    val fixedColor5: Color = Color(0xFFFF753B)
    val fixedColor6: Color = Color(0xFFC00071)
    val fixedColor7: Color = Color(0xFFEB008A)
    val fixedColor8: Color = Color(0xFF00FE98)

    /**
     * Recomputed on each read. True only when shadePosContrastHigh equals ColorPalette.White
     * exactly.
     */
    val isBackgroundDefault: Boolean
        get() = background.shadePosContrastHigh == ColorPalette.White

    override fun toString(): String =
        "QaraqColors(background=$background, surface=$surface, onBackground=$onBackground, onSurface=$onSurface)"

}
