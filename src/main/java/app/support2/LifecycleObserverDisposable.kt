/*
 * Removing the observer on dispose stops it from getting lifecycle events after the effect leaves
 * composition.
 */
package app.support2

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

class LifecycleObserverDisposable(private val owner: Lifecycle, private val observer: LifecycleEventObserver) : DisposableEffectResult {
    override fun dispose() {
        owner.removeObserver(observer)
    }
}
