/*
 * Puts a title row in front of the section rows that ComponentsAdapter renders for a grid.
 * Position 0 is the header showing the grid's title. Every later position is shifted back by one
 * when getSection looks up its section. Sections come from grid with null entries dropped; with no
 * grid there are no sections, yet the header row is still counted. Media URLs are always empty
 * here.
 */
package app.listeners

import app.interop.ViewFinder
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintTextAltBinding
import ch.alpsoft.qoqa.ui.R
import ch.altetor.api.json.MediaUrls
import ch.altetor.api.json.SectionComponent
import ch.altetor.api.json_api.ComponentGrid
import com.altetor.qoqa.adapters.components.ComponentsAdapter
import androidx.navigation.NavController

/**
 * This adapter extends the components adapter with a title row
 */
class PriceHeaderAdapter(
    lifecycleOwner: LifecycleOwner,
    navController: NavController,
    private val dark: Boolean
) : ComponentsAdapter(lifecycleOwner, navController, dark) {

    /**
     * The grid to be rendered
     */
    var grid: ComponentGrid? = null

    override fun getSections(): List<SectionComponent> {
        // Null entries are dropped, and getSection indexes this same filtered list.
        return (grid?.sections ?: emptyList()).filterNotNull()
    }

    override fun getItemCount(): Int {
        // The extra row is the header at position 0.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Every non-header row reports type 2, whatever the parent class would choose.
        return if (position == 0) 1 else 2
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_price_header, parent, false)
                // Check the required child views before creating the binding
                var missingId = R.id.image
                // missingId holds the first child found absent: image is checked first, then
                // title. If the image is present and the title is absent, the exception names
                // R.id.title. The image is only checked and is not kept in the binding.
                if (ViewFinder.findChildViewById<ImageView>(view, R.id.image) != null) {
                    missingId = R.id.title
                    val title = ViewFinder.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        val binding = ConstraintTextAltBinding(view as ConstraintLayout, title)
                        return HeaderViewHolder(binding)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            // Section rows are created by the parent class with type 2.
            2 -> super.onCreateViewHolder(parent, viewType)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is HeaderViewHolder) {
            val binding = holder.binding

            // Set the title and hide it when it is blank.
            binding.label.text = grid?.title
            // isNullOrBlank is true for a null grid or a null title, so the label is hidden then.
            // A title made only of spaces is hidden as well.
            binding.label.isVisible = !grid?.title.isNullOrBlank()

            // Change color depending on the current theme
            if (dark) {
                // Black and white are swapped between background and text, so the label always
                // contrasts with the row.
                binding.root.setBackgroundColor(Color.BLACK)
                binding.label.setTextColor(Color.WHITE)
            } else {
                binding.root.setBackgroundColor(Color.WHITE)
                binding.label.setTextColor(Color.BLACK)
            }
        }
        // The parent's bind runs for every row, the header included, after the header has been
        // styled.
        super.onBindViewHolder(holder, position)
    }

    override fun getSection(position: Int): SectionComponent {
        // Example: position 1 maps to section 0 and position 3 to section 2, because the header
        // takes position 0.
        return getSections()[position - 1]
    }

    override fun getMediaUrls(): List<MediaUrls> {
        return emptyList()
    }

    /**
     * The [HeaderViewHolder] contains a [ConstraintTextAltBinding] where
     * the title is displayed
     */
    class HeaderViewHolder(val binding: ConstraintTextAltBinding) :
        RecyclerView.ViewHolder(binding.root)
}
