/*
 * Bridges a Material bottom sheet to LiveData and a MotionLayout. Each slide reports the sheet's
 * offset as transition progress. Each state change publishes whether the sheet is collapsed, and
 * scrolls the cart area back to its top when it collapses.
 */
package app.checkout

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import app.binding.CartBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CartBottomSheetCallback(
    private val binding: CartBinding,
    private val isCollapsed: MutableLiveData<Boolean>,
    private val progress: MutableLiveData<Float>,
    private val layout: MotionLayout
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Any state other than collapsed counts as not collapsed, including dragging, settling and
        // expanded.
        val isCollapsed = newState == BottomSheetBehavior.STATE_COLLAPSED
        if (isCollapsed) (binding.cartScrollableZone as NestedScrollView).fullScroll(View.FOCUS_UP)
        this.isCollapsed.value = isCollapsed
    }

    /**
     * Offsets from collapsed (0) to expanded (1) pass through unchanged. Negative offsets, below
     * the collapsed height, are clamped to 0.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {

        // delegate transition to MotionLayout
        progress.value = if (slideOffset < 0f) 0f else slideOffset
        layout.progress = if (slideOffset < 0f) 0f else slideOffset
    }
}
