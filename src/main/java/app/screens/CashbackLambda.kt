/*
 * Switches the cashback screen between a loading view and the transactions list on each discount
 * state, so exactly one of the two is shown at a time.
 */
package app.screens

import app.viewmodel2.DiscountViewModel
import com.altetor.qoqa.views.fragments.CashbackFragment

/**
 * Updates the cashback loading and list visibility.
 */
internal class CashbackLambda(private val fragment: CashbackFragment) : Function1<DiscountViewModel.DiscountState, Unit> {
    override fun invoke(target: DiscountViewModel.DiscountState) {
        val transactionsLoading = fragment.binding.transactionsLoading
        // The values 0 and 8 are View.VISIBLE and View.GONE.
        transactionsLoading.visibility = if (target.inProgress) 0 else 8
        val transactionsList = fragment.binding.transactionsList
        transactionsList.visibility = if (!target.inProgress) 0 else 8
    }
}
