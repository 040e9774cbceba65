/*
 * Renders the account's coupon codes as one scrolling list. The composable observes the merged
 * coupon state in the fragment's view model and passes it to an item builder. The builder lays out
 * a header row, then the available codes, a second header row, then the used codes, in that order.
 */
package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.altetor.qoqa.views.fragments.AccountCouponCodesFragment
import app.viewmodel2.CouponsViewModel

class AccountCouponCodesContent2(
  private val fragment: AccountCouponCodesFragment
) : @Composable () -> Unit {
  @Composable
  override operator fun invoke() {
      // New mergedCoupons values recompose the list.
      val coupons = fragment.viewModel.mergedCoupons.observeAsState()
      val spacing = Arrangement.spacedBy(8.dp)
      // The scroll position is remembered across recompositions, so a new coupon value does not
      // reset the list to the top.
      val listState = rememberLazyListState()
      LazyColumn(Modifier.padding(horizontal = 16.dp), listState, verticalArrangement = spacing,
          content = AccountCouponCodesItems(coupons, fragment))
  }
}

/** The codes to use under their title, then the used ones under theirs. */
class AccountCouponCodesItems(
  private val coupons: State<CouponsViewModel.State?>,
  private val fragment: AccountCouponCodesFragment,
) : (LazyListScope) -> Unit {
  override fun invoke(scope: LazyListScope) {
      // A null state, before the first value arrives, gives two empty lists, so only the two
      // header rows are shown.
      val available = coupons.value?.availableCouponCodes.orEmpty()
      val used = coupons.value?.usedCouponCodes.orEmpty()
      scope.item { CouponUnusedItemLambda(coupons)(this) }
      scope.items(available.size) { CouponCodeItems(available, fragment)(this, it) }
      scope.item { CouponUsedItemContent(coupons)(this) }
      scope.items(used.size) { CouponCodeItems(used, fragment)(this, it) }
  }
}
