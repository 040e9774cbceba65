package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment
import app.viewmodel2.CouponsViewModel

class AccountCouponCodesContent2(
  private val fragment: AccountCouponCodesFragment
) : Function2<Composer, Int, Unit> {
  public override operator fun invoke(composer: Composer, changed: Int): Unit {
    // The body runs unless the caller reports no change and the composer allows skipping. In that
    // case the whole group is skipped.
    if ((changed and 0xb) != 2 || !composer.skipping) {
      // The cast throws if the fragment's view model is not a CouponsViewModel. New mergedCoupons
      // values recompose the list.
      val coupons = (fragment.viewModel as CouponsViewModel).mergedCoupons.collectAsState(composer, 0 or 0x8)
      val spacing = Arrangement.spacedBy(8.dp)
      val listState = rememberLazyListState(0, 0, composer, 0, 3)
      LazyColumn(Modifier.padding(horizontal = 16.dp), listState, null, false, spacing, null, null, false,
          AccountCouponCodesItems(coupons, fragment), composer, 24582, 236)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
