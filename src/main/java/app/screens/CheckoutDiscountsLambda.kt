package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.posts.DiscountList
import app.posts.UserDiscountsListState
import app.ui.components.ShowDialog
import com.altetor.qoqa.views.fragments.CheckoutDiscountsFragment

/**
 * Composes the checkout discounts screen: a pending dialog, if any, then the discount list in a padded column.
 */
internal class CheckoutDiscountsLambda(
    private val fragment: CheckoutDiscountsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            val event = fragment.discountsViewModel.dialogContent.observeAsState().value
            // A dialog is drawn only when an event exists and its top entry is non-null; a null
            // event draws nothing.
            val dialog = event?.content()
            if (dialog != null) {
                ShowDialog(dialog(currentComposer, 0))
            }
            // Four padding values are given here, the last being 0. TestNotificationContentLambda
            // passes only two.
            Column(Modifier.padding(16.dp, 40.dp, 16.dp, 0.dp)) {
            // The selected discounts are read inside the column. The state object itself is also
            // handed to ToggleDiscountAction.
            val discountsState = fragment.selectionViewModel.selectedDiscounts.observeAsState()
            val loadingState = fragment.discountsViewModel.isLoading.observeAsState()
            val discounts = discountsState.value
            // The coupon and cashback flags come from the fragment arguments on each
            // recomposition, not from a view model.
            val showCoupons = fragment.args.showPromo
            val showCashback = fragment.args.showVoucher
            val isLoading = loadingState.value
            DiscountList(
                UserDiscountsListState(
                    discounts,
                    isLoading,
                    CheckoutDiscountSelectionHandler(fragment, discountsState),
                    CheckoutDiscountsNavAction(fragment),
                    showCoupons,
                    showCashback
                )
            )
            }
    }
}
