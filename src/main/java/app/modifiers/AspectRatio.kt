package app.modifiers

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

/** Sizes the element to [ratio] (width / height). */
fun Modifier.withAspectRatio(ratio: Float): Modifier = aspectRatio(ratio)
