package binding

import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding for view_push_line.xml, filled by its view, which looks the views up itself.
 */
class PushLineBinding(
    private val rootView: ConstraintLayout,
    val pushLineSwitch: SwitchCompat,
    val pushLineText: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
