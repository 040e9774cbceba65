package app.screens

import ch.alpsoft.qoqa.ui.R
import app.viewmodel2.CouponsViewModel
import kotlin.jvm.internal.Lambda
import colors.AppTheme
import styles.ColorStyles
import colors.TypographyStyles

class CouponUnusedItemLambda(
    public val couponState: d2.a3_2<CouponsViewModel.State?>,
) : Lambda<Unit>(3), Function3<t1.g_2, d2.g_2, Int, Unit> {
    override fun invoke(p1: t1.g_2, composer: d2.g_2, changed: Int) {
        // skip recomposition when nothing changed
        if ((changed and 0x051) == 0x010 && composer.r()) {
            composer.v()
        } else {
            // A null state or a null code list counts as zero codes and selects the empty-state
            // title.
            val size = couponState.value?.availableCouponCodes?.size ?: 0
            val stringId = if (size > 0) {
                R.string.coupon_code_unused_title
            } else {
                R.string.coupon_code_unused_empty
            }
            val title = sa.b_2.v(stringId, composer)
            composer.e(1241041284)
            // Style and color come from AppTheme locals rather than fixed values, so the title
            // follows the current theme.
            val typography = composer.x(AppTheme.LocalTypography) as TypographyStyles
            composer.F()
            val textStyle = typography.uiHeadingSmall
            composer.e(639077797)
            val colors = composer.x(AppTheme.LocalColors) as ColorStyles
            composer.F()
            val color = colors.onBackground.primary
            // Only the title, modifier, color and text style differ from the defaults in this
            // call.
            a2.e7_2.c(
                title,
                ej.b_2.x(p2.h_2.a_2.D, 0.0f, 40.0f, 0.0f, 0.0f, 13),
                color,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                null,
                textStyle,
                composer,
                0x0030,
                0,
                0x007FF8
            )
        }
    }
}
