package app.screens

import ch.alpsoft.qoqa.ui.R
import kotlin.jvm.internal.Lambda
import models.Coupon
import colors.AppColors
import theme.AppTypography
import colors.QaraqTheme
import app.viewmodel2.CouponsViewModel

internal class CouponUsedItemContent(private val couponsState: d2.a3_2<CouponsViewModel.State?>) :
        Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val composer = arg2 as d2.g_2
        val changed = (arg3 as Number).toInt()
        // Only bits 0, 4 and 6 are tested. For example, 0x10 and 0x51 gives 16, which allows the
        // skip.
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.v()
        } else {
            val value = couponsState.value
            val coupons: List<Coupon>? = value?.usedCoupons
            // A null state or a null list counts as 0 coupons.
            val size = coupons?.size ?: 0
            // One or more used coupons picks the titled text. Zero picks the empty-state text.
            val string = sa.b_2.v(if (size > 0) R.string.coupon_code_used_title else R.string.coupon_code_used_empty, composer)
            composer.e(1241041284)
            val typography = composer.x(QaraqTheme.LocalTypography) as AppTypography
            composer.F()
            val textStyle = typography.body1
            composer.e(639077797)
            val colors = composer.x(QaraqTheme.LocalColors) as AppColors
            composer.F()
            val textColor = colors.content.primary
            a2.e7_2.c(string, ej.b_2.x(p2.h_2.a_2.D, 0.0f, 16f, 0.0f, 0.0f, 13), textColor, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, null, textStyle, composer, 48, 0, 32760)
        }
        return Unit
    }

}
