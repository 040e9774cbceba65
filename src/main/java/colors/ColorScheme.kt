/*
 * Bundles one theme's four color groups and hands them to screens through role objects that each
 * receive the whole scheme. Many getters are aliases that return one shared group instance under
 * another name. Light or dark is decided by the main background token alone.
 */
package colors

import androidx.compose.ui.graphics.Color

data class ColorScheme(

    val background: BackgroundColors,
    val surface: ColorSurface,
    val onBackground: ColorOnBackground,
    val onSurface: ColorOnSurface,

) {
    /**
     * These eight colors are body properties with fixed values, so they are identical in every
     * scheme and take no part in equals, hashCode or copy.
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
     * Exact match on ColorPalette.White: a background that differs in any channel counts as not
     * default, which makes isLight false and isDark true.
     */
    val isBackgroundDefault: Boolean
        get() = background.shadePosContrastHigh == ColorPalette.White

    /** Role groups the screens read by name (ThemeRoles.kt). */
    val text: ForegroundRoles = ForegroundRoles(this)
    /**
     * Each role group is created once at construction and stored, and the aliases return that same
     * instance, so copy() builds fresh groups for the new scheme.
     */
    val texts: ForegroundRoles get() = text
    val currentTextColors: ForegroundRoles get() = text
    val contentColors: ForegroundRoles get() = text
    val basic: ForegroundRoles get() = text
    val content: ForegroundRoles get() = text
    val icon: ForegroundRoles get() = text
    val layout: BackdropRoles = BackdropRoles(this)
    val backgrounds: BackdropRoles get() = layout
    val surfaces: BackdropRoles get() = layout
    val container: BackdropRoles get() = layout
    val materialColors: BackdropRoles get() = layout
    val view: BackdropRoles get() = layout
    val scheme: BackdropRoles get() = layout
    val base: BackdropRoles get() = layout
    val frame: BackdropRoles get() = layout
    val neutral: BackdropRoles get() = layout
    val brand: AccentRoles = AccentRoles(this)
    val accent: AccentRoles get() = brand
    val palette: AccentRoles get() = brand
    val fill: AccentRoles get() = brand
    val button: AccentRoles get() = brand
    val village: AccentRoles get() = brand
    val fixed: AccentRoles get() = brand
    val feedback: AccentRoles get() = brand
    val border: BorderRoles = BorderRoles(this)
    val stroke: BorderRoles get() = border
    val shadows: ShadowRoles = ShadowRoles(this)
    val music: GradientRoles = GradientRoles(this)
    val error: Color get() = background.errorNeg
    val success: Color get() = onBackground.onSuccessPosContrastMin
    val isLight: Boolean get() = isBackgroundDefault
    val isDark: Boolean get() = !isBackgroundDefault

    override fun toString(): String =
        "QaraqColors(background=$background, surface=$surface, onBackground=$onBackground, onSurface=$onSurface)"

}
