package app.screens

import android.view.View
import android.widget.FrameLayout
import ch.altetor.api.json_api.ComponentGrid
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.support2.ViewUtils
import app.listeners.PriceHeaderAdapter
import imaging.PipelineTask

/**
 * Hands the loaded grid to the adapter and expands the bottom sheet to the window height.
 */
class BottomSheetSetup(
    private val gridCallback: PriceHeaderAdapter,
    private val fragment: InformationBottomSheet,
) : (ComponentGrid) -> Unit {

    override fun invoke(input: ComponentGrid) {
        // The grid reaches the adapter through a main-thread post, so it runs later rather than
        // inside this call.
        ViewUtils.getMainHandler().post(PipelineTask(gridCallback, 9, input))
        val loader: View = fragment.binding.loader
        loader.visibility = View.GONE
        // The cast throws ClassCastException unless fragment.dialog is a BottomSheetDialog.
        val sheetDialog = fragment.dialog as BottomSheetDialog
        val view: View? = sheetDialog.findViewById<FrameLayout>(ch.alpsoft.qoqa.ui.R.id.design_bottom_sheet)
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val height: Int? = fragment.activity?.window?.decorView?.measuredHeight
        val layoutParams = view?.layoutParams
        if (layoutParams != null) {
            // If fragment.activity, its window or its decor view is null, the height becomes 0.
            layoutParams.height = height ?: 0
        }
        // Reassigning layoutParams applies the new height. If the sheet view was not found,
        // nothing changes.
        view?.layoutParams = layoutParams
    }
}
