/*
 * Builds the single TypographyStyles that ProvideTheme supplies through LocalType, with every
 * style drawn from one two-weight font family. Headings use ExtraBold and copy styles use Medium,
 * and most copy styles have a bold twin that differs only in weight. The object's initializer runs
 * once, on first access, so all readers share these TextStyle instances.
 */
package colors

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ch.alpsoft.qoqa.ui.R

internal object TypographyDefaults {
    /**
     * Declared without an initializer, so init must assign it exactly once.
     */
    val typography: TypographyStyles

    /**
     * Only Medium and ExtraBold are registered, so a style asking for any other weight gets
     * whichever file Compose's weight matching picks, not an exact match.
     */
    init {
        // One family shared by every style, the weight picks the font file.
        val fontFamily = FontFamily(
            Font(R.font.inter_medium, FontWeight.Medium),
            Font(R.font.inter_extra_bold, FontWeight.ExtraBold),
        )
        // Line heights follow two ratios. Headings and UI copy use 1.25 times the size, for
        // example 32sp to 40sp and 13sp to 16.25sp. Body copy and bodyHeadingSmall use 1.6, for
        // example 18sp to 28.8sp and 20sp to 32sp. emojiStyle keeps neither ratio and has a fixed
        // 30sp line height. Changing a size without its line height breaks the pattern.
        typography = TypographyStyles(
            bodyHeadingXLarge = TextStyle(
                fontSize = 32.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                lineHeight = 40.sp,
            ),
            bodyHeadingLarge = TextStyle(
                fontSize = 26.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                lineHeight = 32.5.sp,
            ),
            bodyHeadingMedium = TextStyle(
                fontSize = 23.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                lineHeight = 28.75.sp,
            ),

            bodyHeadingSmall = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                lineHeight = 32.sp,
            ),

            bodyCopyDefault = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                lineHeight = 28.8.sp,
            ),
            bodyCopyDefaultBold = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                lineHeight = 28.8.sp,
            ),
            bodyCopySmall = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = fontFamily,
                lineHeight = 25.6.sp,
            ),
            bodyCopySmallBold = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                fontFamily = fontFamily,
                lineHeight = 25.6.sp,
            ),
            uiHeadingLarge =
                TextStyle(
                    fontSize = 25.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily,
                    lineHeight = 31.25.sp,
                ),
            uiHeadingSmall =
                TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily,
                    lineHeight = 25.sp,
                ),

            uiCopyDefault =
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    lineHeight = 20.sp,
                ),

            uiCopyDefaultBold =
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily,
                    lineHeight = 20.sp,
                ),

            uiCopySmall =
                TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    lineHeight = 16.25.sp,
                ),
            uiCopySmallBold =
                TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.ExtraBold,
                    fontFamily = fontFamily,
                    lineHeight = 16.25.sp,
                ),
            emojiStyle =
                TextStyle(
                    fontSize = 27.357853.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = fontFamily,
                    lineHeight = 30.sp,
                ),
        )
    }
}
