package app.binding

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The view binding for view_social_bar.xml, filled by its view, which looks the views up itself.
 */
class SocialBarBinding(
    private val rootView: RelativeLayout,
    val commentImage: ImageView,
    val commentText: TextView,
    val likeImage: ImageView,
    val likeText: TextView,
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView
}
