/*
 * Describes a slideshow: pages that each read an isShown state, a close-button colour, and finish
 * and close callbacks.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

data class SlideshowState(
    val pages: List<@Composable (isShown: State<Boolean>) -> Unit>,
    val closeButtonBackground: Color,
    val onFinished: () -> Unit,
    val onClose: () -> Unit,
)
