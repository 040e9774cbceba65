package widgets

import androidx.compose.runtime.MutableState

/**
 * A home card drawn from a local image: title and body text, the image at 1/ratio of its width,
 * shown while visible holds true. The card's click calls onClick, its close button onClose.
 * kind 1 is the still-image card, the only kind built.
 */
data class ImageButtonState(
    val title: String,
    val body: String,
    val kind: Int,
    val image: Int,
    val ratio: Float,
    val visible: MutableState<Boolean>,
    val onClick: () -> Unit,
    val onClose: () -> Unit,
)
