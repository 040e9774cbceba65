package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** View binding of res/layout/view_post.xml; PostView looks its views up and fills it. */
class ViewPostBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val postContent: RecyclerView,
    @JvmField val postHeaderToolbar: Toolbar,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
