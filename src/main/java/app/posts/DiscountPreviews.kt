/*
 * Holds two lazy-list item bodies, promo and voucher. Each draws only a 16 dp wide spacer, so both
 * render the same gap.
 */
package app.posts

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width

object DiscountPreviews {
val promoPreview: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(16.dp))
}

val voucherPreview: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.width(16.dp))
}

}
