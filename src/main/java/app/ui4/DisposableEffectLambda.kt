/*
 * The body of a DisposableEffect. It does no setup work and returns a DisposeStateEffect that, on
 * disposal, cancels any press still held in state through the interaction source.
 */
package app.ui4

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

class DisposableEffectLambda(
    val state: MutableState<PressInteraction.Press?>,
    val onDispose: MutableInteractionSource,
) : Lambda<DisposableEffectResult>(1), (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // A new result is built on each run of the effect and holds the same state and source, so
        // disposal sees whichever press is current at that time.
        return DisposeStateEffect(state, onDispose)
    }
}
