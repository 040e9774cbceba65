/*
 * When the effect is disposed, a press still recorded in state becomes a Cancel interaction on the
 * source. The state is then cleared, so a second dispose does nothing.
 */
package app.ui4

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class DisposeStateEffect(
    val state: MutableState<PressInteraction.Press?>,
    val onDispose: MutableInteractionSource?,
) : DisposableEffectResult {
    override fun dispose() {
        val value = state.value
        if (value != null) {
            val handle = PressInteraction.Cancel(value)
            // tryEmit does not suspend, which suits dispose. With a null source, the press is
            // still cleared.
            onDispose?.tryEmit(handle)
            state.value = null
        }
    }
}
