/*
 * Defines four lazy-list item bodies. Two pass the result of j at 24 dp and 40 dp to e. One shows
 * LoutreHeader, and one calls Render with 12 dp vertical padding.
 */
package app.posts

import androidx.activity.e
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import s1.j

val titlePreview: @Composable LazyItemScope.() -> Unit = {
    e(Modifier.j(24.dp))
}

/**
 * This item shows the header image, not a plain spacer.
 */
val spacerPreview: @Composable LazyItemScope.() -> Unit = {
    LoutreHeader()
}

val dividerPreview: @Composable LazyItemScope.() -> Unit = {
    Render(
        modifier = Modifier.padding(vertical = 12.dp)
    )
}

val subtitlePreview: @Composable LazyItemScope.() -> Unit = {
    e(Modifier.j(40.dp))
}
