/*
 * Fills the cashback screen from a DiscountTransactions result. It navigates to the account screen
 * when the history is empty and copies the amount, validity, title and texts into the views. While
 * a context exists it also sets the help toolbar's visibility and wires three click listeners.
 * Finally it rebuilds the adapter's rows as year headers followed by transactions.
 */
package app.screens

import android.view.View
import androidx.navigation.fragment.findNavController
import app.checkout.compose.SwitchClickListener
import app.deeplink.DeepLinkRouter2
import app.listeners.ItemClickListener
import app.listeners.MultiClickListener
import navigation.navigate
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.DiscountTransactions
import com.altetor.qoqa.views.fragments.CashbackFragment

class CashbackTransactionsAction(
    private val fragment: CashbackFragment,
    private val adapterHelper: DeepLinkRouter2,
) : (DiscountTransactions) -> Unit {

    override fun invoke(transactions: DiscountTransactions) {
        val history = transactions.transactions
        // A null history does not count as empty, so only a present but empty list triggers the
        // navigation.
        val isEmpty = history != null && history.isEmpty()
        // Navigation happens only while attached to an activity, and the views are still filled
        // after navigating.
        if (isEmpty && fragment.activity != null) {
            navigate(fragment.findNavController(), R.id.accountFragment, null)
        }
        fragment.binding.soldAmout.setText(transactions.monetizedAmount)
        fragment.binding.soldValidity.setText(transactions.validUntilText)
        fragment.binding.cashbackToolbar.setTitle(transactions.title)
        fragment.binding.description.setText(transactions.descriptionText)
        fragment.binding.descriptionLink.setText(transactions.descriptionLinkText)
        fragment.binding.informationText.setText(transactions.informationText)
        if (fragment.context != null) {
            fragment.binding.descriptionLink.setOnClickListener(
                MultiClickListener(transactions, 2, adapterHelper)
            )
            val helpToolbar = fragment.binding.helpToolbar
            val supportLink = transactions.supportLink
            helpToolbar.setVisibility(
                if (supportLink != null && !supportLink.isBlank()) View.VISIBLE else View.GONE
            )
            fragment.binding.helpToolbar.setOnClickListener(
                SwitchClickListener(transactions, 1, adapterHelper)
            )
            fragment.binding.informationText.setOnClickListener(
                ItemClickListener(transactions, 1, adapterHelper)
            )
        }
        val list = ArrayList<CashbackFragment.TransactionsItems>()
        var date = transactions.transactions?.firstOrNull()?.date
        // The first header uses the first transaction's year; with a null or empty history it has
        // a null year and is the only row.
        list.add(CashbackFragment.TransactionsItems(date?.year, null))
        val items = transactions.transactions
        if (items != null) {
            for (value in items) {
                // A header row starts each new group of transactions
                if (date?.year != value.date?.year) {
                    // For years A, A, B, A the rows become header A, two entries, header B, entry,
                    // header A, entry. Each year is compared only with the previous entry, so a
                    // year that returns later gets a second header.
                    list.add(CashbackFragment.TransactionsItems(value.date?.year, null))
                }
                list.add(CashbackFragment.TransactionsItems(null, value))
                date = value.date
            }
        }
        val adapter = fragment.adapter
        // The whole list is replaced on each call, then adapter.notifyDataSetChanged() is called.
        adapter.items = list
        adapter.notifyDataSetChanged()
    }
}
