/*
 * Holds the foreground colors for drawing on top of each background token, one constructor field
 * per pairing, plus role getters that screens read. Each name joins a background token from
 * BackgroundColors with a contrast level, for example onShadeNegContrastLowShadeContrastMin.
 * ColorScheme holds one as onBackground and takes its success color from onSuccessPosContrastMin,
 * so that field feeds a scheme-wide role as well as its own name.
 */
package colors

import androidx.compose.ui.graphics.Color

/**
 * Not every pairing exists: the ContrastMin backgrounds have no ShadeContrastLow entry, and the
 * primary group has only four fields. Adding a pairing means a new constructor parameter, which
 * every place that builds this class must then pass.
 */
data class ColorOnBackground(

    val onShadePosContrastHighShadeContrastHigh: Color,
    val onShadePosContrastHighShadeContrastLow: Color,
    val onShadePosContrastHighShadeContrastMin: Color,

    val onShadePosContrastLowShadeContrastHigh: Color,
    val onShadePosContrastLowShadeContrastLow: Color,
    val onShadePosContrastLowShadeContrastMin: Color,

    val onShadePosContrastMinShadeContrastHigh: Color,
    val onShadePosContrastMinShadeContrastMin: Color,

    val onShadeNegContrastHighShadeContrastHigh: Color,
    val onShadeNegContrastHighShadeContrastLow: Color,
    val onShadeNegContrastHighShadeContrastMin: Color,

    val onShadeNegContrastLowShadeContrastHigh: Color,
    val onShadeNegContrastLowShadeContrastLow: Color,
    val onShadeNegContrastLowShadeContrastMin: Color,

    val onShadeNegContrastMinShadeContrastHigh: Color,
    val onShadeNegContrastMinShadeContrastMin: Color,


    val onPrimaryPosContrastMinPrimaryContrastMin: Color,

    val onPrimaryNegContrastHighShadeContrastHigh: Color,
    val onPrimaryNegContrastLowShadeContrastHigh: Color,
    val onPrimaryNegContrastMinShadeContrastMin: Color,

    val onSuccessNegContrastHigh: Color,
    val onSuccessNegContrastLow: Color,
    val onSuccessPosContrastMin: Color,

    val onErrorPos: Color,
    val onErrorNeg: Color,

    val onNeutralPos: Color,
    val onNeutralNeg: Color,

    val onWarningNegContrastHigh: Color,
    val onWarningNegContrastLow: Color,


) {
    /** Text on the main background: the role name the screens read. */
    val primary: Color get() = onShadePosContrastHighShadeContrastHigh
    /**
     * normal and primary are two getters on the same field, and neither reads the other, so
     * changing the text color of one without the other makes them diverge.
     */
    val normal: Color get() = onShadePosContrastHighShadeContrastHigh
    /** Inactive or sold-out text. */
    val muted: Color get() = onShadePosContrastLowShadeContrastLow

    /**
     * Replaces the generated toString with hand-written labels that put an underscore between the
     * background half and the contrast half of each name. The labels therefore do not match the
     * property names, and a new field appears only after it is added here.
     */
    override fun toString(): String =
        "QaraqColorOnBackground(onShadePosContrastHigh_shadeContrastHigh=$onShadePosContrastHighShadeContrastHigh" +
            ", onShadePosContrastHigh_shadeContrastLow=$onShadePosContrastHighShadeContrastLow" +
            ", onShadePosContrastHigh_shadeContrastMin=$onShadePosContrastHighShadeContrastMin" +
            ", onShadePosContrastLow_shadeContrastHigh=$onShadePosContrastLowShadeContrastHigh" +
            ", onShadePosContrastLow_shadeContrastLow=$onShadePosContrastLowShadeContrastLow" +
            ", onShadePosContrastLow_shadeContrastMin=$onShadePosContrastLowShadeContrastMin" +
            ", onShadePosContrastMin_shadeContrastHigh=$onShadePosContrastMinShadeContrastHigh" +
            ", onShadePosContrastMin_shadeContrastMin=$onShadePosContrastMinShadeContrastMin" +
            ", onShadeNegContrastHigh_shadeContrastHigh=$onShadeNegContrastHighShadeContrastHigh" +
            ", onShadeNegContrastHigh_shadeContrastLow=$onShadeNegContrastHighShadeContrastLow" +
            ", onShadeNegContrastHigh_shadeContrastMin=$onShadeNegContrastHighShadeContrastMin" +
            ", onShadeNegContrastLow_shadeContrastHigh=$onShadeNegContrastLowShadeContrastHigh" +
            ", onShadeNegContrastLow_shadeContrastLow=$onShadeNegContrastLowShadeContrastLow" +
            ", onShadeNegContrastLow_shadeContrastMin=$onShadeNegContrastLowShadeContrastMin" +
            ", onShadeNegContrastMin_shadeContrastHigh=$onShadeNegContrastMinShadeContrastHigh" +
            ", onShadeNegContrastMin_shadeContrastMin=$onShadeNegContrastMinShadeContrastMin" +
            ", onPrimaryPosContratMin_primaryContratMin=$onPrimaryPosContrastMinPrimaryContrastMin" +
            ", onPrimaryNegContrastHigh_shadeContrastHigh=$onPrimaryNegContrastHighShadeContrastHigh" +
            ", onPrimaryNegContrastLow_shadeContrastHigh=$onPrimaryNegContrastLowShadeContrastHigh" +
            ", onPrimaryNegContrastMin_shadeContrastMin=$onPrimaryNegContrastMinShadeContrastMin" +
            ", onSuccessNegContrastHigh=$onSuccessNegContrastHigh" +
            ", onSuccessNegContrastLow=$onSuccessNegContrastLow" +
            ", onSuccessPosContrastMin=$onSuccessPosContrastMin" +
            ", onErrorPos=$onErrorPos" +
            ", onErrorNeg=$onErrorNeg" +
            ", onNeutralPos=$onNeutralPos" +
            ", onNeutralNeg=$onNeutralNeg" +
            ", onWarningNegContratHigh=$onWarningNegContrastHigh" +
            ", onWarningNegContratLow=$onWarningNegContrastLow)"
}
