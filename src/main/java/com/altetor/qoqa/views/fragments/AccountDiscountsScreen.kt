/*
 * Top-level composable for the account discounts screen: a StateCard whose toolbar shows the
 * discounts title with AccountDiscountsNavProvider as its action, and whose body is a new
 * AccountDiscountsContent for the same fragment.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.alpsoft.qoqa.ui.R
import app.ui.components.StateCard
import app.ui.components.ToolbarState

class AccountDiscountsScreen(private val fragment: AccountDiscountsFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        StateCard(
            ToolbarState(
                stringResource(R.string.account_item_discounts),
                action = AccountDiscountsNavProvider(fragment)
            ),
            content = { AccountDiscountsContent(fragment)() }
        )
    }
}
