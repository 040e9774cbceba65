package app.widgets

import android.view.View

import d2.r0_2

class GlobalLayoutRemover(private val view: View, private val listener: ExpandStateLayoutListener) :
    r0_2 {
    /**
     * Detaches the exact listener instance that GlobalLayoutEffect added.
     */
    override fun d() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
