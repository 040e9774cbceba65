package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding for view_chat_input_media.xml, filled by its view, which looks the views up itself.
 */
class ViewChatInputMediaBinding(
    private val rootView: ConstraintLayout,
    val image: ImageView,
    val name: TextView,
    val removeIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
