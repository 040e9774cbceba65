package app.ui.components

import androidx.compose.runtime.MutableState

/**
 * Toggles the gallery zoom: a zoomed-in page is reset and scrolling is enabled again,
 * otherwise the page is zoomed in.
 */
class ProgressAnimationAction(
    val state: FullScreenGalleryState,
    val scale: MutableState<Float>,
    val progress: MutableState<Float>,
    val alpha: MutableState<Float>,
) : () -> Unit {
    override fun invoke() {
        // Any scale of 2 or more counts as zoomed in; the reset puts scale, progress and alpha
        // back to 1.
        if (scale.value >= 2f) {
            scale.value = 1f
            progress.value = 1f
            alpha.value = 1f
            state.scrollEnabled.value = true
        } else {
            scale.value = 3f
        }
    }
}
