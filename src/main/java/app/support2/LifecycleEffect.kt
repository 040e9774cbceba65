/*
 * Body for a Compose DisposableEffect: it registers a LifecycleStateObserver built from the
 * lifecycle and state, and returns a result that removes that same observer on disposal.
 */
package app.support2

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.compose.runtime.MutableState

class LifecycleEffect(private val owner: Lifecycle, private val state: MutableState<Lifecycle.State?>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleStateObserver(owner, state)
        owner.addObserver(observer)
        return LifecycleObserverDisposable(owner, observer)
    }
}
