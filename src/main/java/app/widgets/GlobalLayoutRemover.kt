/*
 * Removes the listener from the view tree observer when the disposable effect ends.
 */
package app.widgets

import android.view.View

import androidx.compose.runtime.DisposableEffectResult

class GlobalLayoutRemover(private val view: View, private val listener: ExpandStateLayoutListener) :
    DisposableEffectResult {
    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
