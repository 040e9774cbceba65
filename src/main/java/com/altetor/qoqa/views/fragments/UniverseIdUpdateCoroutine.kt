/*
 * Selects the universe by writing its id into universeIdState, then scrolls the list to that
 * universe's item.
 */
package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.Universe
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.lazy.LazyListState

suspend fun updateUniverseId(
    universe: Universe,
    listState: LazyListState,
    anchorRef: Ref.IntRef,
    headerOffset: Int,
    universeIdState: MutableState<String?>,
    scrollOffsetState: MutableState<Int>
) {
    val id = universe.id
    universeIdState.value = id
    // The index is the anchor plus headerOffset plus two: anchor 3 and offset 1 give item 6. A
    // stored scroll offset of 40 scrolls with -40.
    val itemIndex = anchorRef.element + headerOffset + 2
    val offset = -scrollOffsetState.value
    listState.scrollToItem(itemIndex, offset)
}
