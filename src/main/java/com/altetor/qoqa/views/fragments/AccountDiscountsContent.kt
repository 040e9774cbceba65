/*
 * Renders the account discounts body. It first shows any dialog pending in the view model's
 * contentState. It then lays out the observed discounts inside a padded column and wires the
 * list's reload hook to AccountDiscountsReloadAction.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ShowDialog
import app.posts.DiscountList
import app.posts.UserDiscountsListState

class AccountDiscountsContent(private val fragment: AccountDiscountsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val fragment = this.fragment
        val dialogEvent = fragment.viewModel.contentState.observeAsState().value
        val dialogContent = dialogEvent?.content()
        if (dialogContent != null) {
            ShowDialog(dialogContent())
        }
        // The discounts value is null until the LiveData emits, and it is passed to
        // UserDiscountsListState as is.
        val discounts = fragment.viewModel.discounts.observeAsState()
        val horizontalPadding = 16.dp
        val columnModifier = Modifier.padding(horizontalPadding, 40.dp, horizontalPadding, 0.dp)
        Column(columnModifier) {
            val discountList = discounts.value
            val reloadAction = AccountDiscountsReloadAction(fragment)
            DiscountList(UserDiscountsListState(discountList, false, null, reloadAction, true, true))
        }
    }
}
