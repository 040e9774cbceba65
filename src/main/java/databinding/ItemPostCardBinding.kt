/*
 * Holds the post card's views as @JvmField properties, so Java reads them as plain public fields;
 * it is built from views the caller has already found.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.altetor.qoqa.views.utils.InterEmojiTextView
import com.altetor.qoqa.views.view.HeightRatioImageView

/** View binding of res/layout/item_post_card.xml; PostCardView looks its views up and fills it. */
class ItemPostCardBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val itemPostCard: LinearLayout,
    @JvmField val itemPostCategory: TextView,
    @JvmField val itemPostComments: TextView,
    @JvmField val itemPostDate: TextView,
    @JvmField val itemPostImage: HeightRatioImageView,
    @JvmField val itemPostLead: InterEmojiTextView,
    @JvmField val itemPostTitle: InterEmojiTextView,
) : ViewBinding {
    /**
     * Declared as View, so callers going through ViewBinding see the base type; rootView keeps the
     * LinearLayout.
     */
    override fun getRoot(): View = rootView
}
