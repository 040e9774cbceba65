package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.altetor.qoqa.views.utils.InterEmojiTextView

/**
 * View binding of res/layout/item_component_feature.xml; ComponentFeatureView fills it. The root
 * LinearLayout is also the container.
 */
class ItemComponentFeatureBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val itemComponentFeatureContent: InterEmojiTextView,
    @JvmField val container: LinearLayout,
    @JvmField val itemComponentFeatureTitle: InterEmojiTextView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
