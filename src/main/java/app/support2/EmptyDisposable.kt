/*
 * No-op result for DisposableEffect blocks that have nothing to clean up.
 */
package app.support2

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposable : DisposableEffectResult {
    override fun dispose() {
        // Nothing to dispose
    }
}
