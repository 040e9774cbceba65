package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.altetor.qoqa.views.utils.InterEmojiTextView

/**
 * The view binding for -.xml, filled by its view, which looks the views up itself.
 */
class InfoBlock1Binding(
    private val rootView: ConstraintLayout,
    val offerPrice: TextView,
    val offerTitle: InterEmojiTextView,
    val priceInformation: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
