package app.screens

import android.view.View
import androidx.navigation.fragment.findNavController
import app.checkout.compose.SwitchClickListener
import app.deeplink.DeepLinkRouter2
import app.listeners.ItemClickListener
import app.listeners.MultiClickListener
import app.navigation.NavHelpers
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.DiscountTransactions
import com.altetor.qoqa.views.fragments.CashbackFragment

class CashbackTransactionsAction(
    private val fragment: CashbackFragment,
    private val adapterHelper: DeepLinkRouter2,
) : (DiscountTransactions) -> Unit {

    override fun invoke(transactions: DiscountTransactions) {
        val history = transactions.transactions
        // True only for a non-null, empty list. A null list never triggers the navigation.
        val isEmpty = history != null && history.isEmpty()
        if (isEmpty && fragment.q() != null) {
            // The method does not return after navigating, so the views below are still filled in.
            NavHelpers.navigateTo(fragment.findNavController(), R.id.accountFragment, null)
        }
        fragment.binding9.amount.setText(transactions.monetizedAmount)
        fragment.binding9.validUntil.setText(transactions.validUntilText)
        fragment.binding9.toolbar.setTitle(transactions.title)
        fragment.binding9.description.setText(transactions.descriptionText)
        fragment.binding9.descriptionLink.setText(transactions.descriptionLinkText)
        fragment.binding9.information.setText(transactions.informationText)
        // The listeners and help toolbar visibility are set only when fragment.s() is non-null.
        if (fragment.s() != null) {
            fragment.binding9.descriptionLink.setOnClickListener(
                MultiClickListener(transactions, 2, adapterHelper)
            )
            val helpToolbar = fragment.binding9.helpToolbar
            val supportLink = transactions.supportLink
            helpToolbar.setVisibility(
                if (supportLink != null && !supportLink.isBlank()) View.VISIBLE else View.GONE
            )
            fragment.binding9.helpToolbar.setOnClickListener(
                SwitchClickListener(transactions, 1, adapterHelper)
            )
            fragment.binding9.information.setOnClickListener(
                ItemClickListener(transactions, 1, adapterHelper)
            )
        }
        val list = ArrayList<CashbackFragment.TransactionsItems>()
        // The first item is always a header. With a null or empty list, it is the only item, and
        // its date is null.
        var date = transactions.transactions?.firstOrNull()?.date
        list.add(CashbackFragment.TransactionsItems(date?.q(), null))
        val items = transactions.transactions
        if (items != null) {
            for (value in items) {
                // A header row starts each new group of transactions
                if (date?.q() != value.date?.q()) {
                    list.add(CashbackFragment.TransactionsItems(value.date?.q(), null))
                }
                list.add(CashbackFragment.TransactionsItems(null, value))
                date = value.date
            }
        }
        val adapter = fragment.adapter
        // The whole list is replaced on each call, then adapter.g() is called.
        adapter.items = list
        adapter.g()
    }
}
