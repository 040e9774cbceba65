package colors

import androidx.compose.ui.graphics.Color

data class ColorSurface(
    val shadePosContrastHigh: Color,
    val shadePosContrastLow: Color,
    val shadePosContrastMin: Color,
) {
    /**
     * Hand-written labels. Keep them in step with the constructor properties.
     */
    override fun toString(): String =
        "QaraqColorSurface(shadePosContrastHigh=$shadePosContrastHigh" +
            ", shadePosContrastLow=$shadePosContrastLow" +
            ", shadePosContrastMin=$shadePosContrastMin)"
}
