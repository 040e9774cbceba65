package app.screens

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.ui.components.CloseButton
import app.ui.components.FullScreenGallery
import app.ui.components.FullScreenGalleryState
import com.altetor.qoqa.views.fragments.GalleryFragment
import media.MediaUrlsHelper

/**
 * Draws the gallery as a sheet that can be swiped vertically between two anchors, with the image
 * pager and a close button stacked inside it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GalleryFragmentContent(fragment: GalleryFragment) {
    // screenHeightDp is in dp, so it goes through the current density before it serves as the
    // lower anchor offset.
    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
    val initialValue = 0
    val sheetState = rememberSwipeableState(initialValue)
    val sheetHeight = with(LocalDensity.current) { screenHeight.dp.toPx() }
    // Offset 0 maps to state 0, the screen height to state 1
    val anchors = mapOf(Pair(0.0f, 0), Pair(sheetHeight, 1))
    // Once a swipe has settled on the lower anchor, the gallery is closed.
    if (sheetState.isAnimationRunning) {
        DisposableEffect(Unit, GalleryDisposableEffect(sheetState, fragment))
    }
    // The swipe flag starts as true and is stored on first composition only, so later
    // recompositions keep any value written to it since.
    val swipeEnabledState = remember { mutableStateOf(true) }
    val swipeableModifier = Modifier.fillMaxSize().swipeable(
        sheetState,
        anchors,
        Orientation.Vertical,
        swipeEnabledState.value,
        thresholds = FadeAlphaLambda,
    )
    // The offset holder is rebuilt only when sheetState changes.
    val modifier = swipeableModifier.offset(remember(sheetState) { StateOffsetProvider(sheetState) })

    // Outer box holding the pager
    Box(modifier) {
        // Media whose URL cannot be built are left out, so once any are skipped a pager index no
        // longer matches the same position in mediaUrls; startIndex counts only the kept entries.
        val imageUrls = ArrayList<String>()
        for (media in fragment.args.mediaUrls) {
            val url = MediaUrlsHelper().resolve(media.url, null)
            if (url != null) {
                imageUrls.add(url)
            }
        }
        val startIndex = fragment.args.mediaUrls.take(maxOf(fragment.args.position, 0))
            .count { MediaUrlsHelper().resolve(it.url, null) != null }.coerceAtMost(maxOf(imageUrls.lastIndex, 0))
        // The pager gets the same swipeEnabledState instance whose value is handed to the
        // swipeable modifier above.
        FullScreenGallery(FullScreenGalleryState(imageUrls, startIndex, swipeEnabledState))

        // Inner box holding the close button in the top end corner
        Box(Modifier.align(Alignment.TopEnd).padding(top = 24.dp, end = 16.dp)) {
            CloseButton(onClick = { fragment.dismiss() })
        }
    }
}
