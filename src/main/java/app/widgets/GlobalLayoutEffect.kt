package app.widgets

import android.view.View

import d2.k1
import d2.s0_2

class GlobalLayoutEffect(private val view: View, private val state: k1<ExpandState>) :
    (s0_2) -> GlobalLayoutRemover {
    /**
     * Adds a new listener each run. The returned remover detaches that same instance.
     */
    override fun invoke(effectScope: s0_2): GlobalLayoutRemover {
        val listener = ExpandStateLayoutListener(view, state)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return GlobalLayoutRemover(view, listener)
    }
}
