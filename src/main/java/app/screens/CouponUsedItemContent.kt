/*
 * Draws the heading above the used coupon codes as a single text line, padded 16 dp at the top. It
 * uses the title string when the state lists any used codes and the empty-list string otherwise.
 */
package app.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.alpsoft.qoqa.ui.R
import colors.appColors
import colors.appTypography
import app.viewmodel2.CouponsViewModel

internal class CouponUsedItemContent(private val couponsState: State<CouponsViewModel.State?>) :
        @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
            val value = couponsState.value
            val coupons = value?.usedCouponCodes
            // A null state or a null code list counts as 0. For example, three used codes select
            // the title, and 0 selects the empty message.
            val size = coupons?.size ?: 0
            val string = stringResource(if (size > 0) R.string.coupon_code_used_title else R.string.coupon_code_used_empty)
            val textStyle = appTypography().body1
            val textColor = appColors().content.primary
            Text(string, Modifier.padding(top = 16.dp), textColor, style = textStyle)
    }

}
