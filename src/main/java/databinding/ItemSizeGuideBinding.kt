package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of res/layout/item_size_guide.xml; SizeGuideItemView looks its views up and fills it. */
class ItemSizeGuideBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val itemSizeGuideText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
