/*
 * Adapts one Sushi into a RecyclerView list where position 0 is a header built from the sushi's
 * fields and the later positions are its component sections, which ComponentsAdapter creates and
 * binds. The caller sets `sushi` and the callbacks. The header reads them each time it is bound,
 * so changes appear only after the list rebinds. Positions are shifted by one between this adapter
 * and the base: getItemCount adds one slot to the base count and getSection subtracts one from the
 * position. Header taps, the purchase button and the variation chips call the nullable callbacks,
 * which do nothing while unset.
 */
package app.sushi

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SushiOfferBinding
import androidx.navigation.NavController
import app.support2.BoldTextHelper
import app.support2.context
import app.support2.hide
import app.support2.show
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.SectionComponent
import ch.altetor.api.json.Sushi
import ch.altetor.api.json_api.Offer
import coil.imageLoader
import coil.request.ImageRequest
import com.altetor.qoqa.adapters.components.ComponentsAdapter
import com.altetor.qoqa.views.view.CartButtonView

/**
 * Shows a sushi header followed by the sushi's component sections.
 */
class SushiAdapter(
    lifecycleOwner: LifecycleOwner,
    navController: NavController,
    enabled: Boolean
) : ComponentsAdapter(lifecycleOwner, navController, enabled) {
    /**
     * Read on every header bind. While null, the header fields stay empty and getMediaUrls and
     * getSections return empty lists.
     */
    var sushi: Sushi? = null
    /**
     * Invoked when the header's tapNext area is tapped.
     */
    var onOfferClick: (() -> Unit)? = null
    /**
     * Invoked when the header's tapPrevious area is tapped.
     */
    var onPriceInfoClick: (() -> Unit)? = null
    /**
     * Invoked by the purchase button, but only while the sushi is not sold out.
     */
    var onDeliveryInfoClick: (() -> Unit)? = null
    /**
     * Receives the stock id that getBuyableOfferStockIdFromAttribute returns for the tapped
     * attribute chip, which may be null.
     */
    var onAttributeSelected: ((String?) -> Unit)? = null

    /**
     * Returns at most one entry, the sushi's images. The list is empty when sushi or its images
     * are null.
     */
    override fun getMediaUrls(): List<MediaUrls> {
            val urls = mutableListOf<MediaUrls>()
            sushi?.images?.let { urls.add(it) }
            return urls
    }

    override fun getSections(): List<SectionComponent> =
        sushi?.componentSections ?: emptyList()

    /**
     * Holds the binding of the sushi header item.
     */
    inner class HeaderViewHolder(val binding: SushiOfferBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Adds one row for the header at position 0.
     */
    override fun getItemCount(): Int = super.getItemCount() + 1
    /**
     * Maps an adapter position to a section index by subtracting the header row, so position 3
     * reads section 2. Position 0 would give index -1 and throw.
     */
    override fun getSection(position: Int): SectionComponent {
        return getSections()[position - 1]
    }

    // View type 1 is the header, 2 a component section
    override fun getItemViewType(position: Int): Int {
        // Every position other than 0 is a section. These types must match the branches in
        // onCreateViewHolder.
        return if (position == 0) 1 else 2
    }

    /**
     * Binds the sushi data to the header; other positions are bound by the base adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            val images = sushi?.images
            val brand = sushi?.sellableBrand
            val sellableName = sushi?.sellableName
            val price = sushi?.price
            val regularPrice = sushi?.regularPrice
            val gaugeLevel = sushi?.gaugeStep
            val maxShippingDays = sushi?.maxShippingDays
            val deposit = sushi?.priceDeposit
            // Only an explicit true counts as in stock. A null sushi or a null shippable value
            // hides the delivery views.
            val hasStock = sushi?.shippable == true

            holder.binding.productImage.imageView.apply {
                val imageLoader = this.context.imageLoader
                val request = ImageRequest.Builder(this.context)
                    .data(images)
                    .target(this)
                    .build()
                // The image loads asynchronously through Coil into this ImageView. The MediaUrls
                // object is passed as the request data.
                imageLoader.enqueue(request)
            }

            holder.binding.tapNext.setOnClickListener { onOfferClick?.invoke() }
            holder.binding.tapPrevious.setOnClickListener { onPriceInfoClick?.invoke() }

            holder.binding.name.apply { BoldTextHelper.setBoldPrefix(this, brand, sellableName) }

            holder.binding.price.apply {
                val priceType: Offer.PriceType? = Offer.PriceType.STANDARD
                val builder = SpannableStringBuilder()
                // Newlines become spaces, so a price such as "CHF\n12.00" shows as "CHF 12.00".
                val sellingPrice = price?.replace("\n", " ")?.trim()
                val formattedRegularPrice = regularPrice?.replace("\n", " ")?.trim()
                // The standard price keeps both prices on one line
                val isWrappedLineDisplay = when (priceType) {
                    null, Offer.PriceType.STANDARD -> false
                    else -> true
                }
                // StyleSpan(1) sets bold type on the selling price. A null price appends an empty
                // string.
                builder.append(sellingPrice ?: "", StyleSpan(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The regular price is appended only when it is not blank, struck through and
                // separated by a space or newline. For example, "12.00" and "15.00" give "12.00
                // 15.00".
                if (!formattedRegularPrice.isNullOrBlank()) {
                    builder.append(if (isWrappedLineDisplay) "\n" else " ")
                    builder.append(formattedRegularPrice, StrikethroughSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                text = builder
            }

            holder.binding.deposit.apply {
                // The deposit is formatted into the text even when it is null. The next line shows
                // the view only if the deposit parses as a number, so "0.50" shows it while null
                // or "abc" hides it.
                text = holder.context.getString(R.string.sushi_deposit_offer, deposit)
                visibility = if (deposit?.toDoubleOrNull() != null) View.VISIBLE else View.GONE
            }

            holder.binding.deliveryIcon.visibility = if (hasStock) View.VISIBLE else View.GONE
            holder.binding.deliveryIncluded.visibility = if (hasStock) View.VISIBLE else View.GONE
            holder.binding.deliveryDateIcon.visibility = if (hasStock) View.VISIBLE else View.GONE

            holder.binding.deliveryDelay.apply {
                visibility = if (hasStock) View.VISIBLE else View.GONE
                // A delay of one or two days is shown in hours, so 2 becomes "48". Any other value
                // uses the days string.
                text = if (maxShippingDays != null && maxShippingDays <= 2 && maxShippingDays >= 1) {
                    holder.context.getString(R.string.delivery_hours, (maxShippingDays * 24).toString())
                } else {
                    holder.context.getString(R.string.delivery_days, maxShippingDays.toString())
                }
            }

            // Only the EMPTY gauge step counts as sold out. Every other step, and a null sushi,
            // keeps the add-to-cart state.
            val outOfStock = gaugeLevel == Sushi.GaugeStep.EMPTY

            if (outOfStock) {
                holder.binding.imageOverlay.hide()
                holder.binding.purchaseButton.state = CartButtonView.State.SOLD_OUT
                // Clearing the listener stops a recycled header from still calling
                // onDeliveryInfoClick after the sushi sells out.
                holder.binding.purchaseButton.setOnClickListener(null)
            } else {
                holder.binding.imageOverlay.show()
                holder.binding.purchaseButton.state = CartButtonView.State.ADD_TO_CART
                holder.binding.purchaseButton.setOnClickListener { onDeliveryInfoClick?.invoke() }
            }

            // Computed from the sushi's own selection tree. The result is null when there is no
            // sushi.
            val selectableAttributes = sushi?.let { sushi -> sushi.getSelectableAttributes(sushi.selectionTree) }
            holder.binding.directVariations.apply {
                // Both branches clear the container first, so rebinding does not stack duplicate
                // chips.
                if (selectableAttributes.isNullOrEmpty()) {
                    removeAllViews()
                } else {
                    removeAllViews()
                    selectableAttributes.forEach { attr ->
                        val variationView = (LayoutInflater.from(holder.context)
                            .inflate(R.layout.item_direct_variation, this, false)
                            ?: throw NullPointerException("rootView")) as TextView
                        // The layout's root must be a TextView, otherwise the cast above throws.
                        variationView.apply {
                            text = attr.name
                            setOnClickListener { onAttributeSelected?.invoke(sushi?.getBuyableOfferStockIdFromAttribute(attr)) }
                            // Attributes without stock are greyed out but keep their click
                            // listener.
                            if (!attr.hasStock()) {
                                setTextColor(Color.parseColor("#FFC0C0C0"))
                                setBackgroundColor(Color.parseColor("#FFF4F4F4"))
                            }
                        }
                        addView(variationView)
                    }
                }
            }

            // Cleared and refilled with one row per selected attribute, showing its category and
            // selected value.
            holder.binding.variationLayout.apply {
                removeAllViews()
                sushi?.selectedAttributes?.forEach { attr ->
                    val variationView = LayoutInflater.from(holder.context)
                        .inflate(R.layout.view_splitted_variation_in_sushi, this, false)
                    // Both child views must exist in the inflated row, otherwise binding fails
                    // with the missing resource name.
                    val nameView = ViewBindings.findChildViewById<TextView>(variationView, R.id.splitted_variation_name)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                variationView.resources.getResourceName(R.id.splitted_variation_name)
                        )
                    val typeView = ViewBindings.findChildViewById<TextView>(variationView, R.id.splitted_variation_type)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                variationView.resources.getResourceName(R.id.splitted_variation_type)
                        )
                    val layout = variationView as LinearLayout
                    nameView.text = attr.category
                    typeView.text = attr.selected
                    // The container is shown only from inside the loop, so it becomes visible once
                    // there is at least one selected attribute.
                    this.show()
                    addView(layout)
                }
            }

        } else {
            // Section rows are bound by ComponentsAdapter.
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * Type 1 inflates the header layout and wraps its binding. Type 2 is created by the base
     * adapter. Any other type throws NotImplementedError.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                HeaderViewHolder(
                    SushiOfferBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_sushi_header,
                            parent,
                            false
                        )
                    )
                )
            }

            2 -> {
                super.onCreateViewHolder(parent, viewType)
            }

            else -> throw NotImplementedError()
        }
    }
}
