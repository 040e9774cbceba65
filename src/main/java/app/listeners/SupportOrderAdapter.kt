/*
 * Extends BotChatAdapter with one trailing search row of view type 10, present only while
 * hasLoadMore is true. Three LiveData fields, observed on the fragment's lifecycle, feed that row.
 * Purchases rebuild its order rows, the search term is pushed into the view, and a visibility flag
 * toggles an image. User actions flow back through the onSearchTermChanged, onLoadMore and
 * onPurchaseSelected callbacks.
 */
package app.listeners

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.binding.BotOtterMessageBinding
import app.interop.ViewFinder
import app.ui3.SosOrderSelectView
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.Purchase
import coil.load
import coil.transform.CircleCropTransformation
import com.altetor.qoqa.views.fragments.SupportChooseOrderFragment
import com.altetor.qoqa.views.view.IsTypingView

class SupportOrderAdapter(lifecycleOwner: SupportChooseOrderFragment, private val darkMode: Boolean) : BotChatAdapter(darkMode) {

    @Suppress("KotlinConstantConditions")
    override fun getItemViewType(position: Int) = when {

        // Matches getItemCount: with 4 chat items and the flag set, itemCount is 5, so position 4
        // becomes the search row.
        hasLoadMore && (position == (itemCount - 1)) -> 10

        else -> super.getItemViewType(position)
    }

    /**
     * Owner for every observer the search row registers, so observation ends with the fragment's
     * lifecycle.
     */
    val lifecycleOwner: LifecycleOwner = lifecycleOwner

    /**
     * A value set before the search row binds is still shown when it binds, because LiveData
     * delivers its latest value to a new observer.
     */
    val purchasesLiveData = MutableLiveData<List<Purchase>>()

    val loadMoreVisibility = MutableLiveData<Boolean>()

    val searchTermLiveData = MutableLiveData<String>()

    /**
     * These callbacks are read when the event fires, not at bind time, so they may be set after
     * binding.
     */
    var onSearchTermChanged: ((String) -> Unit)? = null

    var onLoadMore: (() -> Unit)? = null

    var onPurchaseSelected: ((Purchase) -> Unit)? = null

    @Suppress("KotlinConstantConditions")
    override fun getItemCount() = super.getItemCount() + when {

        hasLoadMore -> 1

        else -> 0
    }

    /**
     * This is a plain field: setting it triggers no adapter notification, while getItemCount and
     * getItemViewType read it live.
     */
    var hasLoadMore = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is SupportOrderSearchViewHolder) {

            // A search row bound again (a list change, hasLoadMore toggled) first drops the observers
            // of its earlier binding, so one list update rebuilds the rows once, in the bound holder.
            purchasesLiveData.removeObservers(lifecycleOwner)
            searchTermLiveData.removeObservers(lifecycleOwner)
            loadMoreVisibility.removeObservers(lifecycleOwner)

            // The observer captures this holder, so rows are built into whichever search view was
            // bound last.
            purchasesLiveData.observe(lifecycleOwner) { list ->

                val searchView = holder.searchView

                // Each purchase becomes an OrderItem whose selectListener hands the original
                // Purchase to onPurchaseSelected.
                val items = list.map { item ->

                    SosOrderSelectView.OrderItem(

                        imageUrl = item.imageUrl,
                        websiteName = item.websiteName,
                        date = item.purchasedAt,
                        title = item.title,
                        subtitle = item.subtitle,
                        selectListener = { onPurchaseSelected?.invoke(item) },
                    )
                }

                val isDark = darkMode

                val container = searchView.binding.componentPostsListInfo as LinearLayout

                // Clearing first keeps a new list from stacking onto the rows of the previous
                // value.
                container.removeAllViews()

                items.forEach { orderItem ->

                    val view = LayoutInflater.from(searchView.context).inflate(R.layout.item_support_order, container, false)

                    // Each row layout must contain all five IDs below; a missing one throws a
                    // NullPointerException naming it.
                    val brand = ViewFinder.findChildViewById(view, R.id.supportOrderBrand) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.supportOrderBrand))

                    val image = ViewFinder.findChildViewById(view, R.id.supportOrderImage) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.supportOrderImage))

                    val layout = ViewFinder.findChildViewById(view, R.id.supportOrderLayout) as ConstraintLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.supportOrderLayout))

                    val productName = ViewFinder.findChildViewById(view, R.id.supportOrderProductName) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.supportOrderProductName))

                    val topText = ViewFinder.findChildViewById(view, R.id.supportOrdersTopText) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.supportOrdersTopText))

                    // The inflated root itself is added to the container, so item_support_order
                    // needs a LinearLayout root or the cast throws.
                    val row = view as LinearLayout

                    image.load(orderItem.imageUrl) {

                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }

                    val date = orderItem.date?.toString("dd.MM.yyyy")

                    topText.text = "${orderItem.websiteName} $date"

                    brand.text = orderItem.title ?: ""

                    productName.text = orderItem.subtitle ?: ""

                    row.setOnClickListener { orderItem.selectListener() }

                    container.addView(row)

                    // Colors are applied per row in code, using the darkMode value fixed at
                    // construction.
                    if (isDark) {

                        layout.setBackgroundColor(Color.parseColor("#303030"))
                        topText.setTextColor(Color.parseColor("#D0D0D0"))
                        brand.setTextColor(Color.WHITE)
                        productName.setTextColor(Color.parseColor("#D0D0D0"))
                    } else {

                        layout.setBackgroundColor(Color.parseColor("#F8F8F8"))
                        topText.setTextColor(Color.parseColor("#757575"))
                        brand.setTextColor(Color.BLACK)
                        productName.setTextColor(Color.parseColor("#757575"))
                    }
                }

                // With an empty list, a single bot message with the search-empty text stands in
                // for the rows, with its typing indicator hidden.
                if (items.isEmpty()) {

                    val otterMessage = BotOtterMessageBinding.inflate(LayoutInflater.from(searchView.context), container)

                    (otterMessage.message as TextView).setText(R.string.sos_order_search_empty)

                    val typing = otterMessage.typingView as IsTypingView

                    typing.visibility = View.GONE

                    container.addView(otterMessage.root as RelativeLayout)
                }
            }

            searchTermLiveData.observe(lifecycleOwner, holder.searchView::setSearchTerm)

            loadMoreVisibility.observe(lifecycleOwner) { visible ->

                holder.searchView.binding.componentPostsListImage.visibility = if (visible) View.VISIBLE else View.GONE
            }

            // The callbacks are reassigned on every bind, and each one forwards to the adapter's
            // current field.
            with(holder) {

                searchView.onSearchChanges = { onSearchTermChanged?.invoke(it) }

                searchView.onClickLoadMore = { onLoadMore?.invoke() }

                searchView.setDarkMode(darkMode)
            }
        } else {

            super.onBindViewHolder(holder, position)
        }
    }

    override fun isDarkMode() = darkMode

    /**
     * Type 10 creates the search row; every other type falls back to BotChatAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when(viewType) {

        10 -> SupportOrderSearchViewHolder(parent)

        else -> super.onCreateViewHolder(parent, viewType)
    }

    /**
     * The itemView is the SosOrderSelectView itself, so searchView is just a cast with no lookup.
     */
    class SupportOrderSearchViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(SosOrderSelectView(parent.context)) {

        val searchView = (itemView as SosOrderSelectView)
    }
}
