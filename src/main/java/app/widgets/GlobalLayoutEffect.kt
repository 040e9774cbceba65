/*
 * Registers the listener when the effect starts and returns a remover that holds the same listener
 * instance.
 */
package app.widgets

import android.view.View

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

class GlobalLayoutEffect(private val view: View, private val state: MutableState<ExpandState>) :
    (DisposableEffectScope) -> GlobalLayoutRemover {
    override fun invoke(effectScope: DisposableEffectScope): GlobalLayoutRemover {
        val listener = ExpandStateLayoutListener(view, state)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The remover has to receive this exact instance, because removal only matches the
        // listener that was added.
        return GlobalLayoutRemover(view, listener)
    }
}
