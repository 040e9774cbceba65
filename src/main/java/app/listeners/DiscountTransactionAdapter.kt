/*
 * Adapts a list of TransactionsItems into a RecyclerView with two row kinds: an item whose legend
 * is set becomes a year header row, and any other item becomes a transaction row. getItemViewType
 * picks the kind, and onCreateViewHolder inflates the matching layout and looks up each child view
 * by ID to build a binding. onBindViewHolder then fills the row from the item at that position and
 * colours it from the darkMode flag, which is fixed for the adapter's lifetime. Taps on a
 * transaction's reason text go to the onReasonClick callback.
 */
package app.listeners

import androidx.viewbinding.ViewBindings
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import binding.ItemDiscountLegendBinding
import app.binding.ItemDiscountTransactionBinding
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.DiscountTransactions.TransactionHistory
import com.altetor.qoqa.views.fragments.CashbackFragment.TransactionsItems
import app.support2.hide
import app.support2.show

class DiscountTransactionAdapter(
    val darkMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not refresh the RecyclerView on its own, and positions passed to
     * the other methods index straight into this list.
     */
    var items: List<TransactionsItems> = emptyList()
    /**
     * Receives the reason text of the tapped row. When the callback is null, taps do nothing.
     */
    var onReasonClick: ((String) -> Unit)? = null

    // Ordinals match the values returned by getItemViewType.
    private enum class ViewType { LEGEND, TRANSACTION }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = when {
        // A non-null legend wins over any transaction on the same item, so such an item is always
        // shown as a header.
        items[position].legend != null -> 0
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only 0 or 1 come from getItemViewType, so indexing values() stays in range.
        return when (ViewType.values()[viewType]) {
            ViewType.LEGEND -> {
                // The parent is given: with none, layout_* attributes on the layout's root element are
                // ignored.
                val root = inflater.inflate(R.layout.item_discount_legend, parent, false)
                // A view of the wrong type fails the cast with ClassCastException, while an absent
                // view yields null and reaches missingView.
                val year = ViewBindings.findChildViewById<View>(root, R.id.year) as TextView?
                    ?: missingView(root, R.id.year)
                LegendViewHolder(ItemDiscountLegendBinding(root as ConstraintLayout, year))
            }
            ViewType.TRANSACTION -> {
                val root = inflater.inflate(R.layout.item_discount_transaction, parent, false)
                val amount = ViewBindings.findChildViewById<View>(root, R.id.discountAmount) as TextView?
                    ?: missingView(root, R.id.discountAmount)
                val explain = ViewBindings.findChildViewById<View>(root, R.id.discountExplain) as TextView?
                    ?: missingView(root, R.id.discountExplain)
                val image = ViewBindings.findChildViewById<View>(root, R.id.discountImage) as ImageView?
                    ?: missingView(root, R.id.discountImage)
                val subtitle = ViewBindings.findChildViewById<View>(root, R.id.discountSubtitle) as TextView?
                    ?: missingView(root, R.id.discountSubtitle)
                val title = ViewBindings.findChildViewById<View>(root, R.id.discountTitle) as TextView?
                    ?: missingView(root, R.id.discountTitle)
                val container = ViewBindings.findChildViewById<View>(root, R.id.discountTransaction) as ConstraintLayout?
                    ?: missingView(root, R.id.discountTransaction)
                TransactionViewHolder(
                    ItemDiscountTransactionBinding(
                        root as RelativeLayout,
                        amount,
                        explain,
                        image,
                        subtitle,
                        title,
                        container
                    )
                )
            }
        }
    }

    /**
     * The Nothing return type lets this call sit on the right of each elvis operator, and the
     * message names the resource, as in package:id/year.
     */
    private fun missingView(root: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        (holder as? TransactionViewHolder)?.let {
            val transaction = item.transaction
            // With a null transaction, all three texts are cleared to empty rather than keeping a
            // recycled row's old values.
            it.binding.amount.text = transaction?.monetizedAmount
            it.binding.title.text = transaction?.title
            it.binding.subtitle.text = transaction?.subtitle

            // A null, empty or whitespace-only reason counts as no reason. This check is what
            // makes the !! on the next line hold.
            val hasReason = transaction != null
                    && transaction.reason != null
                    && transaction.reason?.isNotBlank() == true
            if (hasReason) {
                it.binding.explain.text = transaction!!.reason
                it.binding.explain.show()
                // The listener captures this row's transaction, so a recycled holder gets a fresh
                // listener on every bind that has a reason.
                it.binding.explain.setOnClickListener {
                    onReasonClick?.invoke(transaction.reason.orEmpty())
                }
            } else {
                it.binding.explain.hide()
            }

            // CREDIT gets the green plus, DEBIT the minus, and NEUTRAL or a missing transaction
            // the grey info icon.
            val titleImage = when (transaction?.type) {
                TransactionHistory.Type.CREDIT -> R.drawable.ic_alt_plus_green
                TransactionHistory.Type.DEBIT -> R.drawable.ic_alt_minus_active
                TransactionHistory.Type.NEUTRAL, null ->  R.drawable.ic_info_alt_grey
            }

            it.binding.image.setImageResource(titleImage)

            // Every colour is set on each bind, so no row relies on layout defaults for either
            // mode.
            if (darkMode) {
                it.binding.container.setBackgroundColor(Color.parseColor("#303030"))
                it.binding.amount.setTextColor(Color.WHITE)
                it.binding.title.setTextColor(Color.WHITE)
                it.binding.subtitle.setTextColor(Color.parseColor("#D0D0D0"))
                it.binding.explain.setTextColor(Color.WHITE)
            } else {
                it.binding.container.setBackgroundColor(Color.WHITE)
                it.binding.amount.setTextColor(Color.BLACK)
                it.binding.title.setTextColor(Color.BLACK)
                it.binding.subtitle.setTextColor(Color.parseColor("#757575"))
                it.binding.explain.setTextColor(Color.BLACK)
            }
        }

        (holder as? LegendViewHolder)?.let {
            // Binding takes this branch only for items whose legend was non-null in
            // getItemViewType, so the text is the legend's toString value.
            it.binding.year.text = item.legend.toString()
            if (darkMode) {
                it.binding.year.setTextColor(Color.parseColor("#D0D0D0"))
            } else {
                it.binding.year.setTextColor(Color.parseColor("#757575"))
            }
        }
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the year view without looking it up again.
     */
    class LegendViewHolder(
        val binding: ItemDiscountLegendBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds the binding built in onCreateViewHolder so binds can reach the six transaction views
     * directly.
     */
    class TransactionViewHolder(
        val binding: ItemDiscountTransactionBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
