/*
 * Inflates item_size_guide into this frame and binds its text view. Setting nightMode recolors the
 * root and text for night or day.
 */
package app.ui3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ch.alpsoft.qoqa.ui.R
import databinding.ItemSizeGuideBinding

class SizeGuideItemView(context: Context) : FrameLayout(context) {

    val binding: ItemSizeGuideBinding

    /**
     * The value is read lazily, so the root added in init is child 0 when it is first used.
     */
    val rootLazy = lazy { getChildAt(0) }

    var nightMode: Boolean = false
        set(value) {
            field = value
            // Night gives a black background with white text; day gives a white background with
            // dark text.
            rootLazy.value.setBackgroundColor(if (value) Color.BLACK else Color.WHITE)
            binding.itemSizeGuideText.setTextColor(if (value) Color.WHITE else Color.parseColor("#030303"))
        }

    init {
        // With attachToRoot false, the inflated root itself is returned, and addView then attaches
        // it as child 0.
        val view = LayoutInflater.from(getContext()).inflate(R.layout.item_size_guide, this, false)
        addView(view)
        // If the text view is missing, construction fails with a NullPointerException naming the
        // resource.
        val text = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.item_size_guide_text) as TextView?
        if (text == null) {
            val resourceName = view.resources.getResourceName(R.id.item_size_guide_text)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = ItemSizeGuideBinding(view as LinearLayout, text)
    }

}
