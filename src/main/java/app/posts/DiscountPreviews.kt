package app.posts

import androidx.activity.e
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import s1.p

/**
 * The promo and voucher previews are identical, each passing 16 dp.
 */
val promoPreview: @Composable LazyItemScope.() -> Unit = {
    e(Modifier.p(16.dp))
}

val voucherPreview: @Composable LazyItemScope.() -> Unit = {
    e(Modifier.p(16.dp))
}
