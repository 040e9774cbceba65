package app.ui.components

import androidx.compose.runtime.Composable

/** A piece of dialog content that draws itself (SlideshowBodyContent, the inline message footer). */
interface Content {
    @Composable
    fun Content()
}
