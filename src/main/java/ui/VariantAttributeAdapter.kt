/*
 * Shows each variant attribute as a list row with its name, greys out and labels rows without
 * stock, and disables those rows for selection. Items, count, ids and views all read the adapter's
 * own attributes list, and getView fills either a recycled row or a freshly inflated one.
 */
package ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.support2.ViewUtils
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.StockStatus
import ch.altetor.api.json.Sushi.Attributes

class VariantAttributeAdapter(context: Context, val attributes: List<Attributes>) : ArrayAdapter<Attributes>(context, R.layout.item_variation_attribute, attributes) {

    init {
        // The inflater is looked up here but its result is not kept
        LayoutInflater.from(context)
    }

    override fun getItem(position: Int): Attributes {
        return attributes[position]
    }

    /**
     * The id is the hash of the attribute's id, so all attributes with a null id get 0.
     */
    override fun getItemId(position: Int): Long {
        return (attributes[position].id?.hashCode() ?: 0).toLong()
    }

    override fun getCount(): Int {
        return attributes.size
    }

    /**
     * Together with isEnabled, this makes rows without stock unselectable.
     */
    override fun areAllItemsEnabled() = false

    override fun isEnabled(position: Int) = attributes[position].hasStock()

    override fun getView (position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as is; otherwise the layout is inflated without attaching,
        // because the list attaches the returned view itself.
        val rowView = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_variation_attribute, parent, false)
        // Fails fast, naming the resource, if the row layout lacks any of the three views.
        val nameView = rowView.findViewById<TextView>(R.id.variation_attribute_name)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.variation_attribute_name))
        val priceView = rowView.findViewById<TextView>(R.id.variation_attribute_price)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.variation_attribute_price))
        val soldoutView = rowView.findViewById<TextView>(R.id.variation_attribute_sold_out)
            ?: throw NullPointerException("Missing required view with ID: " + rowView.resources.getResourceName(R.id.variation_attribute_sold_out))
        // The row layout's root must be a ConstraintLayout, or this cast throws.
        val layout = rowView as ConstraintLayout
        val attribute = attributes[position]

        nameView.text = attribute.name
        // The price is hidden on every row.
        ViewUtils.hide(priceView)

        // Both branches set visibility and alpha, because a recycled row may still carry the other
        // state.
        if (attribute.hasStock()) {
            ViewUtils.hide(soldoutView)
            layout.alpha = 1f
        } else {
            val context = parent.context
            // RESERVED gets its own label; every other status without stock shows the sold-out
            // text.
            soldoutView.text = if(attribute.stockStatus == StockStatus.RESERVED) context?.getString(R.string.variant_attribute_reserved) else context?.getString(R.string.variant_attribute_soldout)
            ViewUtils.show(soldoutView)
            layout.alpha = 0.6f
        }

        // Colors are set on every call, in both modes, for the same recycling reason.
        if (ViewUtils.isDarkMode(context)) {
            nameView.setTextColor(Color.WHITE)
            priceView.setTextColor(Color.WHITE)
        } else {
            nameView.setTextColor(Color.BLACK)
            priceView.setTextColor(Color.BLACK)
        }

        return layout
    }
}
