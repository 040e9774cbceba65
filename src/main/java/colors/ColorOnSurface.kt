/*
 * Holds the foreground colors for content drawn on the surface shades, with primary and disabled
 * as role getters; ColorScheme keeps one as onSurface.
 */
package colors

import androidx.compose.ui.graphics.Color

data class ColorOnSurface(

    val onShadeContrastHighShadeContrastHigh: Color,
    val onShadeContrastHighShadeContrastLow: Color,
    val onShadeContrastHighShadeContrastMin: Color,

    val onShadeContrastLowShadeContrastHigh: Color,
    val onShadeContrastLowShadeContrastMin: Color,

    val onShadeContrastMinShadeContrastMin: Color,


    ) {
    /** Role names the screens read: text on a surface, and the same text when unavailable. */
    val primary: Color get() = onShadeContrastHighShadeContrastHigh
    /**
     * disabled uses the minimum-contrast level on the highest-contrast surface, the same surface
     * primary uses.
     */
    val disabled: Color get() = onShadeContrastHighShadeContrastMin

    /**
     * Hand-written toString: a new constructor field appears in this text only once it is added
     * here.
     */
    override fun toString(): String =
        "QaraqColorOnSurface(onShadeContrastHigh_shadeContratHigh=$onShadeContrastHighShadeContrastHigh" +
            ", onShadeContrastHigh_shadeContratLow=$onShadeContrastHighShadeContrastLow" +
            ", onShadeContrastHigh_shadeContratMin=$onShadeContrastHighShadeContrastMin" +
            ", onShadeContrastLow_shadeContratHigh=$onShadeContrastLowShadeContrastHigh" +
            ", onShadeContrastLow_shadeContratMin=$onShadeContrastLowShadeContrastMin" +
            ", onShadeContrastMin_shadeContratMin=$onShadeContrastMinShadeContrastMin)"
}
