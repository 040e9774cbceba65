/*
 * An effect body that scrolls the home list to the universe whose anchor matches the pending
 * anchor value. It finds the first universe with that anchor, marks its id as selected and
 * launches ScrollToItemCoroutine at that index. It then clears the anchor so the request is
 * consumed once. A null, empty or unmatched anchor leaves all state untouched.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ch.altetor.api.json.Universe
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.viewmodel2.UniversesViewModel

internal class ScrollToAnchorCoroutine(
    private val anchorIdState: MutableState<String?>,
    private val mosaicUiState: State<UniversesViewModel.State?>,
    private val coroutineScope: CoroutineScope,
    private val selectedUniverseIdState: MutableState<String?>,
    private val mosaicListState: LazyListState,
    private val itemOffset: Ref.IntRef,
    private val scrollOffsetState: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fun getCarouselItemIndex(universes: List<Universe>): Int {
            return universes.indexOfFirst { it.anchor == anchorIdState.value }
        }

        fun scrollToItem(index: Int): Job {
            val scrollToItemCoroutine = ScrollToItemCoroutine(mosaicListState, itemOffset, index, scrollOffsetState)
            // The scroll runs in the composition's scope rather than the effect's scope, so it
            // survives the effect restarting when the anchor key is cleared.
            return coroutineScope.launch(block = scrollToItemCoroutine)
        }

        timber.log.Timber.d("anchor: ${anchorIdState.value}")

        anchorIdState.value?.let { anchor ->
            if (anchor.isNotEmpty()) {
                val universes = mosaicUiState.value?.universes ?: emptyList()
                getCarouselItemIndex(universes).let { carouselItemIndex ->
                    if (carouselItemIndex >= 0) {
                        universes[carouselItemIndex].id.let { universeId ->
                            selectedUniverseIdState.value = universeId
                        }

                        scrollToItem(carouselItemIndex)
                        // Clearing happens only after a match, so an unmatched anchor stays set.
                        anchorIdState.value = null
                    }
                }
            }
        }
    }
}
