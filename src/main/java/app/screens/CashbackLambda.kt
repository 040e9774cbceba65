package app.screens

import app.viewmodels.CashbackViewModel
import com.altetor.qoqa.views.fragments.CashbackFragment

/**
 * Updates the cashback loading and list visibility.
 */
internal class CashbackLambda(private val fragment: CashbackFragment) : Function1<CashbackViewModel.TransactionsState, Unit> {
    override fun invoke(target: CashbackViewModel.TransactionsState) {
        val transactionsLoading = fragment.binding.transactionsLoading
        // The two views always swap: 0 is View.VISIBLE and 8 is View.GONE, so exactly one of
        // loader and list shows.
        transactionsLoading.visibility = if (target.isLoading) 0 else 8
        val transactionsList = fragment.binding.transactionsList
        transactionsList.visibility = if (!target.isLoading) 0 else 8
    }
}
