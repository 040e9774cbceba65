package bindings

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding for view_chat_input.xml, filled by its view, which looks the views up itself.
 */
class ViewChatInputBinding(
    private val rootView: ConstraintLayout,
    val addFileIcon: ImageView,
    val fieldText: EditText,
    val files: LinearLayout,
    val sendButton: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
