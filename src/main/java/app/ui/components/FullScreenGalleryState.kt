/*
 * Bundles gallery image URLs, a starting index and a mutable scroll flag.
 */
package app.ui.components

import androidx.compose.runtime.MutableState

data class FullScreenGalleryState(
    val urls: List<String>,
    val startIndex: Int,
    val scrollEnabled: MutableState<Boolean>
)
