/*
 * Compose screen that shows a SurfaceView for playback on a themed background, with an optional
 * product card at the bottom and a progress overlay while loading. The container records its size
 * in one state. Each time the surface's own size changes, a scale is computed from both sizes so
 * that the surface covers the whole container.
 */
package app.ui3

import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import colors.LocalAppTheme
import app.widgets.ProgressBox

@Composable
fun LiveShoppingPlayer(
    state: LiveShoppingPlayerState
) {
    // Scale applied to the surface; 1 until the first non-empty size is measured.
    val ratio = remember { mutableStateOf(1F) }
    val containerSize = remember { mutableStateOf(IntSize.Zero) }
    Box(
        modifier = Modifier
            .background(LocalAppTheme.current.colors.background.primary)
            .fillMaxSize()
            .onSizeChanged {
                containerSize.value = it
            }
    ) {
        AndroidView(factory = {
            SurfaceView(it).apply {
                // The factory runs when the view is created, so only the callback present at that
                // point is registered.
                holder.addCallback(state.surfaceHolderCallback)
                holder.setKeepScreenOn(true)
            }
        }, modifier = Modifier
            .then(if (state.playerRatio > 0F) Modifier.aspectRatio(state.playerRatio) else Modifier)
            .scale(ratio.value)
            .align(Alignment.Center)
            .onSizeChanged {
                // Skipping a zero size avoids dividing by zero below.
                if (it.width == 0 || it.height == 0)
                    return@onSizeChanged
                // Scale the player up until it covers the whole container
                ratio.value = arrayOf(
                    containerSize.value.width.toFloat() / it.width,
                    containerSize.value.height.toFloat() / it.height
                ).max().coerceAtLeast(1F)
            })
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        ) {
            state.liveShoppingProductState?.let { OnboardingCard(it) }
        }
        // Drawn last, so it sits above the surface and the card.
        if (state.loading)
            ProgressBox()
    }
}
