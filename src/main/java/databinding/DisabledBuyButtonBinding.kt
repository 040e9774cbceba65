package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The view binding for view_disabled_buy_button.xml, filled by its view, which looks the views up itself.
 */
class DisabledBuyButtonBinding(
    private val rootView: ConstraintLayout,
    val compatSwitch: SwitchCompat,
    val informationIcon: ImageView,
    val subtitle: TextView,
    val title: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
