/*
 * Compose list-item content that shows the heading above the unused-coupon section. It picks a
 * titled string or an empty-state string based on how many coupon codes the observed view-model
 * state holds.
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
import app.viewmodel2.CouponsViewModel
import colors.appColors
import colors.appTypography

class CouponUnusedItemLambda(
    public val couponState: State<CouponsViewModel.State?>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
            // A null state or a null code list counts as zero, so the empty-state text shows until
            // data arrives.
            val size = couponState.value?.availableCouponCodes?.size ?: 0
            val stringId = if (size > 0) {
                R.string.coupon_code_unused_title
            } else {
                R.string.coupon_code_unused_empty
            }
            val title = stringResource(stringId)
            // Style and color come from the theme rather than fixed values, so the title
            // follows the current theme.
            val textStyle = appTypography().uiHeadingSmall
            val color = appColors().content.primary
            // Only the top edge is padded, by 40 dp.
            Text(title, Modifier.padding(top = 40.dp), color, style = textStyle)
    }
}
