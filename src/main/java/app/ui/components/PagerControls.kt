/*
 * Shows a slideshow one page at a time, with tap zones to step back and forward, a segmented
 * progress bar and a close button on top. A remembered 1-based page number drives all of it: taps
 * change it, it picks the page from the list, and a PageAdvance built from it feeds the progress
 * bar. Moving past the last page calls onFinished instead.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PagerControls(
    state: SlideshowState,
    modifier: Modifier = Modifier
) {
    val canGoBack = remember { mutableStateOf(false) }
    // The number is 1-based, so page 1 maps to index 0 of state.pages.
    val currentPage = remember { mutableStateOf(1) }

    // Keyed on the page number, so a new PageAdvance is built on each page change. Its onChanged
    // repeats the forward-tap rule: with 3 pages, advancing from page 3 calls onFinished instead
    // of going to page 4.
    val pageAdvance = remember(currentPage.readPage()) {
        PageAdvance(
            pageCount = state.pages.size,
            currentPage = currentPage.readPage(),
            canGoBack = canGoBack,
            onChanged = {
                if (currentPage.readPage() < state.pages.size) {
                    currentPage.value = currentPage.readPage().inc()
                } else {
                    state.onFinished()
                }
            })
    }

    // Both tap zones share this interaction source, so pressing either one sets isPressed.
    val recomposeControls = remember(Unit) { MutableInteractionSource() }

    // Pages and the progress bar are paused while the user holds a tap zone.
    val isPressed = recomposeControls.collectIsPressedAsState()
    canGoBack.value = isPressed.value

    Box(modifier = Modifier.fillMaxSize().then(modifier), contentAlignment = Alignment.TopStart) {
        // Covers the left quarter of the width. A tap goes back one page but never below 1.
        val lowerAction = Modifier.fillMaxHeight().fillMaxWidth(0.25f).align(Alignment.TopStart)
        Box(
            modifier = lowerAction
                .clickable(interactionSource = recomposeControls, indication = null) {
                    currentPage.value = if (currentPage.readPage() > 1) {
                        currentPage.readPage().dec()
                    } else {
                        1
                    }
                }
        ) {
        }

        // Covers the right three quarters. Aligned to TopEnd, it starts where the left zone ends.
        val rightAction = Modifier.fillMaxHeight().fillMaxWidth(0.75f).align(Alignment.TopEnd)
        Box(
            modifier = rightAction
                .clickable(interactionSource = recomposeControls, indication = null) {
                    if (currentPage.readPage() < state.pages.size) {
                        currentPage.value = currentPage.readPage().inc()
                    } else {
                        state.onFinished()
                    }
                }
        ) {
        }

        // The page is drawn after the tap zones, so it sits above them. getOrNull shows nothing
        // when the number is out of range, for example when pages is empty.
        state.pages.getOrNull(currentPage.readPage().dec())?.invoke(canGoBack)

        Column(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp)
        ) {
            SlicedProgressBar(pageAdvance)

            Box(
                modifier = Modifier.fillMaxWidth().padding(top = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                ActionButton(
                    modifier = Modifier.align(Alignment.TopEnd),
                    containerColor = state.closeButtonColor,
                    onClick = { state.onClose() }
                )
            }
        }
    }
}

/**
 * Reading value during composition makes the caller recompose when the page changes.
 */
fun MutableState<Int>.readPage(): Int = this.value
