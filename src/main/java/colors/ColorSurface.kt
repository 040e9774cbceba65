package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

data class ColorSurface(
    val shadePosContrastHigh: Color,
    val shadePosContrastLow: Color,
    val shadePosContrastMin: Color,
) {
    /** Role names the screens read. onPrimary is black on a light surface, white on a dark one, as ColorOnSurface gives. */
    val primary: Color get() = shadePosContrastHigh
    val secondary: Color get() = shadePosContrastLow
    val neutral: Color get() = shadePosContrastMin
    val outline: Color get() = shadePosContrastMin
    val subtle: Color get() = shadePosContrastLow
    val strong: Color get() = onPrimary
    val accent: Color get() = Color(0xFFE00080) // the palette's magenta, primaryNegContrastMin in both modes
    val onPrimary: Color get() = if (shadePosContrastHigh.luminance() > 0.5f) Color.Black else Color.White

    /**
     * Hand-written labels. Keep them in step with the constructor properties.
     */
    override fun toString(): String =
        "QaraqColorSurface(shadePosContrastHigh=$shadePosContrastHigh" +
            ", shadePosContrastLow=$shadePosContrastLow" +
            ", shadePosContrastMin=$shadePosContrastMin)"
}
