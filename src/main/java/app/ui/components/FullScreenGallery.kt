/*
 * Shows a full-screen, black-backed pager of images loaded from URLs, where each page can be
 * pinch-zoomed and panned and a page counter sits at the bottom. The state object supplies the URL
 * list, the start index and a shared scrollEnabled flag. Gestures on a page write that flag and
 * the pager reads it, so swiping between pages is turned off while an image is zoomed in. A double
 * tap resets zoom and pan and turns paging back on.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import colors.QaraqTheme
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlin.math.max
import kotlin.math.min

@OptIn(ExperimentalFoundationApi::class, ExperimentalPagerApi::class)
@Composable
fun FullScreenGallery(
  state: FullScreenGalleryState,
  modifier: Modifier = Modifier,
) {
  // The caller's modifier is chained after the fill and black background, so it adds to them
  // rather than replacing them.
  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(Color.Black)
      .then(modifier)
  ) {
    val pagerState = rememberPagerState()

    HorizontalPager(
      count = state.urls.size,
      modifier = Modifier,
      state = pagerState,
      userScrollEnabled = state.scrollEnabled.value
    ) { page ->
      val scale = remember { mutableStateOf(1f) }

      // Zoom is kept between 1x and 5x
      val zoomScale = animateFloatAsState(
        targetValue = max(1f, min(5f, scale.value))
      )
      val gestureZoom = remember { mutableStateOf(1f) }
      // Translation in pixels applied to the image layer; a double tap sets both back to their
      // start value.
      val panX = remember { mutableStateOf(1f) }
      val panY = remember { mutableStateOf(1f) }
      // Screen width in pixels bounds the horizontal pan below.
      val screenWidthPx = with(LocalDensity.current) {
        LocalConfiguration.current.screenWidthDp.dp.toPx()
      }
      val interactionSource = remember { MutableInteractionSource() }
      Box(
        modifier = Modifier
          .background(Color.Transparent)
          .combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {},
            onDoubleClick = {
              scale.value = 1f
              panX.value = 1f
              panY.value = 1f
              state.scrollEnabled.value = true
            }
          )
          .pointerInput(Unit) {
            // zoom is the factor since the previous event, so it is multiplied into scale; for
            // example scale 2 times zoom 3 gives 6, which is clamped to 5.
            detectTransformGestures { _, pan, zoom, _ ->
              gestureZoom.value = zoom
              scale.value = max(1f, min(5f, scale.value * zoom))
              // Half the extra width of the scaled image is how far it may slide each way: on a
              // 1080 px screen at zoom 3, maxX is 1080 and panX stays within -1080 to 1080, while
              // at zoom 1 maxX is 0.
              val maxX = max(0f, screenWidthPx * (zoomScale.value - 1f) / 2f)
              panX.value = (panX.value + pan.x * zoomScale.value).coerceIn(-maxX, maxX)
              panY.value += pan.y * zoomScale.value
              // Paging is only allowed while the image is not zoomed in
              state.scrollEnabled.value = scale.value <= 1f
            }
          },
      ) {
        AsyncImage(
          model = state.urls[page],
          contentDescription = null,
          modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
            .graphicsLayer {
              // Reads the animated value, so zoom changes ease in rather than jump.
              scaleX = zoomScale.value
              scaleY = zoomScale.value
              translationX = panX.value
              translationY = panY.value
            },
          alignment = Alignment.Center,
          contentScale = ContentScale.Fit
        )
      }
    }

    // The constant key makes this run once when the gallery enters composition, jumping without
    // animation to the start page.
    LaunchedEffect(key1 = "scrollToStartIndex") {
      pagerState.scrollToPage(state.startIndex)
    }

    Row(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .padding(bottom = 40.dp)
        .background(Color.Black.copy(alpha = 0.7f), QaraqTheme.shapes.medium)
    ) {
      // Shows the one-based position, so the first of three images reads 1/3.
      Text(
        text = "${pagerState.currentPage + 1}/${state.urls.size}",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
        color = Color.White,
        style = QaraqTheme.typography.uiCopySmall
      )
    }
  }
}
