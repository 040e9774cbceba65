/*
 * Holds one theme's background color tokens as constructor fields and exposes role names as
 * getters that point at those tokens. Each role reads whatever token the instance was built with.
 * ColorScheme keeps one of these as its background and compares shadePosContrastHigh with
 * ColorPalette.White to decide isLight and isDark.
 */
package colors

import androidx.compose.ui.graphics.Color

data class BackgroundColors(

    val shadePosContrastHigh: Color,
    val shadePosContrastLow: Color,
    val shadePosContrastMin: Color,

    val shadeNegContrastHigh: Color,
    val shadeNegContrastLow: Color,
    val shadeNegContrastMin: Color,

    val primaryPosContrastHigh: Color,
    val primaryNegContrastHigh: Color,
    val primaryNegContrastLow: Color,
    val primaryNegContrastMin: Color,

    val successPos: Color,
    val successNeg: Color,

    val errorPos: Color,
    val errorNeg: Color,

    val neutralPos: Color,
    val neutralNeg: Color,

    val warningNeg: Color,
    val warningMultiply: Color,
    val successMultiply: Color,

    val positive: Color,

    val negGradientPink: Pair<Color, Color>

) {
    /** Role names the screens read, each on the nearest token above. */
    val primary: Color get() = shadePosContrastHigh
    /**
     * Each alias is a getter, not a stored value, so copy(shadePosContrastHigh = x) moves primary,
     * default, screen and value to x together. Editing one mapping here changes every screen that
     * reads that role.
     */
    val default: Color get() = shadePosContrastHigh
    val screen: Color get() = shadePosContrastHigh
    val value: Color get() = shadePosContrastHigh
    val secondary: Color get() = shadePosContrastLow
    val neutral: Color get() = shadePosContrastMin
    val divider: Color get() = shadePosContrastMin
    val outline: Color get() = shadePosContrastMin
    val inverse: Color get() = shadeNegContrastHigh
    val accent: Color get() = primaryNegContrastMin
    val highlight: Color get() = primaryNegContrastMin
    /**
     * success reads successMultiply and warning reads warningNeg, while no role here points at
     * successPos or successNeg.
     */
    val success: Color get() = successMultiply
    val warning: Color get() = warningNeg
    val card: Color get() = shadePosContrastLow
    val control: Color get() = shadePosContrastMin

    /**
     * Overrides the generated toString with a fixed label and field list, so a new constructor
     * field shows up in logs only once it is added here by hand.
     */
    override fun toString(): String =
        "QaraqColorsBackground(shadePosContrastHigh=$shadePosContrastHigh" +
            ", shadePosContrastLow=$shadePosContrastLow" +
            ", shadePosContrastMin=$shadePosContrastMin" +
            ", shadeNegContrastHigh=$shadeNegContrastHigh" +
            ", shadeNegContrastLow=$shadeNegContrastLow" +
            ", shadeNegContrastMin=$shadeNegContrastMin" +
            ", primaryPosContrastHigh=$primaryPosContrastHigh" +
            ", primaryNegContrastHigh=$primaryNegContrastHigh" +
            ", primaryNegContrastLow=$primaryNegContrastLow" +
            ", primaryNegContrastMin=$primaryNegContrastMin" +
            ", successPos=$successPos" +
            ", successNeg=$successNeg" +
            ", errorPos=$errorPos" +
            ", errorNeg=$errorNeg" +
            ", neutralPos=$neutralPos" +
            ", neutralNeg=$neutralNeg" +
            ", warningNeg=$warningNeg" +
            ", warningMultiply=$warningMultiply" +
            ", successMultiply=$successMultiply" +
            ", positive=$positive" +
            ", negGradientPink=$negGradientPink)"
}
