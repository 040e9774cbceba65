/*
 * Holds the bottom sheet's root and four child views; @JvmField lets Java callers read them as
 * plain fields instead of through getters.
 */
package app.binding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The views of fragment_information_bottom_sheet.xml, looked up by InformationBottomSheet.
 */
class InformationBottomSheetBinding(
    private val rootView: ConstraintLayout,
    @JvmField val close: ImageView,
    @JvmField val components: RecyclerView,
    @JvmField val loader: ProgressBar,
    @JvmField val moreInformationBottomSheetClose: TextView,
) : ViewBinding {
    /**
     * Returns the root as a ConstraintLayout, narrowing ViewBinding's View return type.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
