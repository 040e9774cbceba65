package colors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * The role names the screens read from the one theme (colors.text.primary, colors.brand.accent,
 * colors.border.focused, ...). Each points at the nearest token of the scheme it is built from,
 * so light and dark follow the scheme that ProvideTheme put in place.
 */

/** Text, icon and content colours: the on-background tokens. */
class ForegroundRoles internal constructor(s: ColorScheme) {
    val primary: Color = s.onBackground.onShadePosContrastHighShadeContrastHigh
    val secondary: Color = s.onBackground.onShadePosContrastHighShadeContrastLow
    val tertiary: Color = s.onBackground.onShadePosContrastHighShadeContrastMin
    val inverted: Color = s.onBackground.onShadeNegContrastHighShadeContrastHigh
    val inverse: Color = inverted
    val onAccent: Color = s.onBackground.onPrimaryNegContrastHighShadeContrastHigh
    val onPrimary: Color = onAccent
    val disabled: Color = tertiary
    val sea: Color = s.background.neutralNeg
    val link: Color = s.background.neutralNeg
    val text: Color = primary
    val main: Color = primary
    val onSecondary: Color = primary
    val onBackground: Color = primary
    val strong: Color = primary
    val subtle: Color = tertiary
    val boldText: Color = primary
    val textDarkPrimary: Color = primary
    val icon: Color = secondary
    val logo: Color = s.background.primaryNegContrastMin
    val success: Color = s.onBackground.onSuccessPosContrastMin
    val warning: Color = s.background.warningNeg
}

/** Screen, layout and container colours: the background and surface tokens. */
class BackdropRoles internal constructor(s: ColorScheme) {
    val primary: Color = s.background.shadePosContrastHigh
    val secondary: Color = s.background.shadePosContrastLow
    val background: Color = primary
    val backgroundPrimary: Color = primary
    val backgroundColor: Color = primary
    val surface: Color = s.surface.shadePosContrastHigh
    val onSurface: Color = s.onSurface.onShadeContrastHighShadeContrastHigh
    val highlight: Color = s.surface.shadePosContrastLow
    val border: Color = s.background.shadePosContrastMin
    val foreground: Color = s.onBackground.onShadePosContrastHighShadeContrastHigh
    val main: Color = foreground
    val subtle: Color = s.onBackground.onShadePosContrastHighShadeContrastMin
}

/** Brand and accent colours: the primary (magenta) tokens and the fixed palette. */
class AccentRoles internal constructor(s: ColorScheme) {
    val primary: Color = s.background.primaryNegContrastMin
    val accent: Color = s.background.primaryNegContrastMin
    val main: Color = primary
    val base: Color = primary
    val default: Color = primary
    val highlight: Color = s.background.primaryNegContrastHigh
    val muted: Color = s.background.shadePosContrastMin
    val onPrimary: Color = s.onBackground.onPrimaryNegContrastHighShadeContrastHigh
    val secondary: Color = s.background.primaryNegContrastLow
    val tertiary: Color = s.onBackground.onShadePosContrastHighShadeContrastLow
    val background: Color = s.background.shadePosContrastHigh
    val separator: Color = s.background.shadePosContrastMin
    val granite: Color = s.onBackground.onShadePosContrastHighShadeContrastLow
    val success: Color = s.onBackground.onSuccessPosContrastMin
}

/** Outline colours of fields, cards and options. */
class BorderRoles internal constructor(s: ColorScheme) {
    val primary: Color = s.onBackground.onShadePosContrastHighShadeContrastHigh
    val secondary: Color = s.background.shadePosContrastMin
    val subtle: Color = s.background.shadePosContrastMin
    val focused: Color = s.background.primaryNegContrastMin
    val unfocused: Color = s.onBackground.onShadePosContrastHighShadeContrastMin
    val selected: Color = focused
    val unselected: Color = unfocused
    val active: Color get() = selected
    val inactive: Color get() = unselected
}

/** Shadow colours of raised elements: the raised (strong) and the resting (soft) shadow. */
class ShadowRoles internal constructor(s: ColorScheme) {
    val strong: Color = s.onBackground.onShadePosContrastHighShadeContrastHigh.copy(alpha = 0.24f)
    val soft: Color = s.onBackground.onShadePosContrastHighShadeContrastHigh.copy(alpha = 0.12f)
}

/** The animated gradient of the music/live screens. */
class GradientRoles internal constructor(s: ColorScheme) {
    val gradient: Pair<Color, Color> = s.background.negGradientPink
}

/** Sizes and shapes of containers that screens read as AppTheme.dimensions. */
class ThemeDimensions internal constructor(shapes: ShapeSystem) {
    val containerBottomSheetRoundedTopShape: Shape = shapes.topSmoothBorder
    val iconShape: Shape = shapes.roundBorder
    val contentPadding: Dp = 16.dp
}
