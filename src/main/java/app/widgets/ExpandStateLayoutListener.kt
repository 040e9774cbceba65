package app.widgets

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState

/**
 * The layout listener GlobalLayoutEffect adds: on each layout pass it sets the state to Opened while
 * the soft keyboard covers part of the view's root (more than 15% of its height), else Closed.
 */
class ExpandStateLayoutListener(
    private val view: View,
    private val state: MutableState<ExpandState>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val visible = Rect()
        view.getWindowVisibleDisplayFrame(visible)
        val rootHeight = view.rootView.height
        val covered = rootHeight - visible.bottom
        state.value = if (covered > rootHeight * 0.15) ExpandState.Opened else ExpandState.Closed
    }
}
