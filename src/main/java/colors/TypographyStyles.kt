/*
 * Holds fifteen base text styles and exposes many role names as getters that each return one of
 * them, so screens can use the names they know while only the fifteen bases are defined. The
 * getters have no backing fields, and equality, hashing and the string form cover only the fifteen
 * bases.
 */
package colors

import androidx.compose.ui.text.TextStyle

internal class TypographyStyles(
    val bodyHeadingXLarge: TextStyle,
    val bodyHeadingLarge: TextStyle,
    val bodyHeadingMedium: TextStyle,
    val bodyHeadingSmall: TextStyle,
    val bodyCopyDefault: TextStyle,
    val bodyCopyDefaultBold: TextStyle,
    val bodyCopySmall: TextStyle,
    val bodyCopySmallBold: TextStyle,
    val uiHeadingLarge: TextStyle,
    val uiHeadingSmall: TextStyle,
    val uiCopyDefault: TextStyle,
    val uiCopyDefaultBold: TextStyle,
    val uiCopySmall: TextStyle,
    val uiCopySmallBold: TextStyle,
    val emojiStyle: TextStyle,
) {
    /** Role names the screens read, each on the nearest style above. */
    val body: TextStyle get() = bodyCopyDefault
    /**
     * body1 and bodyLarge share bodyCopyDefault, which TypographyDefaults sets to 18sp Medium with
     * a 28.8sp line height.
     */
    val body1: TextStyle get() = bodyCopyDefault
    val bodyLarge: TextStyle get() = bodyCopyDefault
    val body2: TextStyle get() = bodyCopySmall
    val bodyMedium: TextStyle get() = bodyCopySmall
    /**
     * bodySmall crosses to the UI scale, returning uiCopySmall at 13sp, not bodyCopySmall at 16sp.
     */
    val bodySmall: TextStyle get() = uiCopySmall
    val bodyStrong: TextStyle get() = bodyCopyDefaultBold
    /**
     * bold and button both return uiCopyDefaultBold, so changing that base also changes links,
     * subtitles, totals, titleSmall and uiLabelLarge.
     */
    val bold: TextStyle get() = uiCopyDefaultBold
    val button: TextStyle get() = uiCopyDefaultBold
    val caption: TextStyle get() = uiCopySmall
    val emoji: TextStyle get() = emojiStyle
    val extraText: TextStyle get() = uiCopySmall
    /**
     * Three headline names resolve to bodyHeadingXLarge, the largest style at 32sp.
     */
    val h1Headline: TextStyle get() = bodyHeadingXLarge
    val headline1: TextStyle get() = bodyHeadingXLarge
    val headline1up: TextStyle get() = bodyHeadingXLarge
    /**
     * These four share bodyHeadingLarge at 26sp ExtraBold.
     */
    val h2: TextStyle get() = bodyHeadingLarge
    val headline: TextStyle get() = bodyHeadingLarge
    val largeBold: TextStyle get() = bodyHeadingLarge
    val headlineBold: TextStyle get() = bodyHeadingLarge
    val heading: TextStyle get() = bodyHeadingMedium
    val h5: TextStyle get() = bodyHeadingSmall
    val heading5: TextStyle get() = bodyHeadingSmall
    val headlineSmall: TextStyle get() = bodyHeadingSmall
    /**
     * Title roles sit on uiHeadingSmall, which is 20sp with a 25sp line height, unlike
     * bodyHeadingSmall, whose 20sp has a 32sp line height.
     */
    val h6: TextStyle get() = uiHeadingSmall
    val h6Title: TextStyle get() = uiHeadingSmall
    val title: TextStyle get() = uiHeadingSmall
    val sectionTitle: TextStyle get() = uiHeadingSmall
    val uiTitle: TextStyle get() = uiHeadingSmall
    /**
     * highlightTitle and largeTitle are the only roles on uiHeadingLarge, which is 25sp with a
     * 31.25sp line height.
     */
    val highlightTitle: TextStyle get() = uiHeadingLarge
    val largeTitle: TextStyle get() = uiHeadingLarge
    val titleSmall: TextStyle get() = uiCopyDefaultBold
    val subtitle: TextStyle get() = uiCopyDefaultBold
    val link: TextStyle get() = uiCopyDefaultBold
    val totalText: TextStyle get() = uiCopyDefaultBold
    /**
     * Label and plain row roles use uiCopyDefault, the Medium twin of the button style.
     */
    val label: TextStyle get() = uiCopyDefault
    val labelLarge: TextStyle get() = uiCopyDefault
    val regular: TextStyle get() = uiCopyDefault
    val rowText: TextStyle get() = uiCopyDefault
    val setting4: TextStyle get() = uiCopyDefault
    val labelMedium: TextStyle get() = uiCopySmall
    val labelSmall: TextStyle get() = uiCopySmall
    val setting5: TextStyle get() = uiCopySmall
    val small: TextStyle get() = uiCopySmall
    /**
     * bodyBold returns the same style as bodyStrong.
     */
    val bodyBold: TextStyle get() = bodyCopyDefaultBold
    val card_text: TextStyle get() = bodyCopySmall
    val page_text: TextStyle get() = bodyCopyDefault
    val title2_18: TextStyle get() = bodyCopyDefaultBold
    val title_24: TextStyle get() = bodyHeadingMedium
    val uiLabelLarge: TextStyle get() = uiCopyDefaultBold
    /**
     * The only role on uiCopySmallBold.
     */
    val uiLabelSmall: TextStyle get() = uiCopySmallBold

    /**
     * Compares the fifteen bases in declaration order and returns at the first mismatch; roles
     * need no check since they derive from these.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypographyStyles) return false

        if (bodyHeadingXLarge != other.bodyHeadingXLarge) return false
        if (bodyHeadingLarge != other.bodyHeadingLarge) return false
        if (bodyHeadingMedium != other.bodyHeadingMedium) return false
        if (bodyHeadingSmall != other.bodyHeadingSmall) return false
        if (bodyCopyDefault != other.bodyCopyDefault) return false
        if (bodyCopyDefaultBold != other.bodyCopyDefaultBold) return false
        if (bodyCopySmall != other.bodyCopySmall) return false
        if (bodyCopySmallBold != other.bodyCopySmallBold) return false
        if (uiHeadingLarge != other.uiHeadingLarge) return false
        if (uiHeadingSmall != other.uiHeadingSmall) return false
        if (uiCopyDefault != other.uiCopyDefault) return false
        if (uiCopyDefaultBold != other.uiCopyDefaultBold) return false
        if (uiCopySmall != other.uiCopySmall) return false
        if (uiCopySmallBold != other.uiCopySmallBold) return false
        return emojiStyle == other.emojiStyle
    }

    /**
     * Folds the fifteen hashes with the multiplier 31 in the same order as equals; Int overflow
     * wraps without error.
     */
    override fun hashCode(): Int {
        var result = bodyHeadingXLarge.hashCode()
        result = 31 * result + bodyHeadingLarge.hashCode()
        result = 31 * result + bodyHeadingMedium.hashCode()
        result = 31 * result + bodyHeadingSmall.hashCode()
        result = 31 * result + bodyCopyDefault.hashCode()
        result = 31 * result + bodyCopyDefaultBold.hashCode()
        result = 31 * result + bodyCopySmall.hashCode()
        result = 31 * result + bodyCopySmallBold.hashCode()
        result = 31 * result + uiHeadingLarge.hashCode()
        result = 31 * result + uiHeadingSmall.hashCode()
        result = 31 * result + uiCopyDefault.hashCode()
        result = 31 * result + uiCopyDefaultBold.hashCode()
        result = 31 * result + uiCopySmall.hashCode()
        result = 31 * result + uiCopySmallBold.hashCode()
        result = 31 * result + emojiStyle.hashCode()
        return result
    }

    /**
     * Prints the label QaraqTypography rather than the class name, listing only the fifteen bases.
     */
    override fun toString(): String {
        return "QaraqTypography(bodyHeadingXLarge=$bodyHeadingXLarge, bodyHeadingLarge=$bodyHeadingLarge, bodyHeadingMedium=$bodyHeadingMedium, bodyHeadingSmall=$bodyHeadingSmall, bodyCopyDefault=$bodyCopyDefault, bodyCopyDefaultBold=$bodyCopyDefaultBold, bodyCopySmall=$bodyCopySmall, bodyCopySmallBold=$bodyCopySmallBold, uiHeadingLarge=$uiHeadingLarge, uiHeadingSmall=$uiHeadingSmall, uiCopyDefault=$uiCopyDefault, uiCopyDefaultBold=$uiCopyDefaultBold, uiCopySmall=$uiCopySmall, uiCopySmallBold=$uiCopySmallBold, emojiStyle=$emojiStyle)"
    }
}
