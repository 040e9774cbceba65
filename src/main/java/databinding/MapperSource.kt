package databinding

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.altetor.qoqa.views.view.CountDownTextView

/**
 * The view binding for view_cart_button.xml, filled by its view, which looks the views up itself.
 */
class MapperSource(
    private val rootView: LinearLayout,
    val loadingProgress: ProgressBar,
    val ovalButton: LinearLayout,
    val leftAdd: LinearLayout,
    val leftAddText: TextView,
    val leftLayout: LinearLayout,
    val leftSoldOut: LinearLayout,
    val remainingText: CountDownTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView
}
