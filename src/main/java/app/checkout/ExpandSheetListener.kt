/*
 * On the first global layout of contentView, sets the design_bottom_sheet frame of the
 * BottomSheetDialog taken from owner to the decor view height reached through owner.q().
 */
package app.checkout

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import ch.alpsoft.qoqa.ui.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class ExpandSheetListener(
    private val contentView: View,
    private val owner: StockExtensionSubscriptionBottomSheet
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the listener runs once; otherwise each later layout pass would run it
        // again and reassign the params.
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Expand the sheet and stretch it to the window height.
        val sheetDialog = owner.O0 as BottomSheetDialog
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        sheetDialog.i().C(3)

        val windowHeight =
            owner.q()?.window?.decorView?.measuredHeight

        val bottomSheetLayout = bottomSheet?.layoutParams
        bottomSheetLayout?.height = windowHeight ?: 0


        // Reassigning the params makes the sheet request a new layout, so the changed height takes
        // effect.
        bottomSheetLayout?.let { bottomSheet?.layoutParams = it }
    }
}
