/*
 * Links a picked discount, looked up by id in the compose state's list, to the fragment's cart
 * through the discounts view model.
 */
package app.screens

import ch.altetor.api.json.UserDiscount
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment
import androidx.compose.runtime.State

class CheckoutDiscountSelectionHandler(
  private val fragment: CheckoutDiscountsFragment,
  private val discounts: State<List<UserDiscount>?>
) : Function1<String, Unit> {
  public override operator fun invoke(selectedDiscountId: String): Unit {
    // An unknown id or a list that is not loaded yet links nothing; if ids repeat, the first match
    // is used.
    discounts.value?.firstOrNull { it.id == selectedDiscountId }?.let {
      fragment.discountsViewModel.linkDiscount(fragment.args.cartId, it)
    }
  }
}
