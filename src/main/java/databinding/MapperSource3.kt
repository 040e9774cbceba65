package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.altetor.qoqa.views.view.BadgeView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The view binding for view_badged_fab.xml, filled by its view, which looks the views up itself.
 */
class MapperSource3(
    private val rootView: ConstraintLayout,
    val badge: BadgeView,
    val fab: FloatingActionButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
