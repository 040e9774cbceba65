package com.altetor.qoqa.views.fragments

import ch.altetor.api.json.Universe
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import t1.r0_2

/**
 * Stores the universe id first, then moves the list to that universe's anchor.
 */
suspend fun updateUniverseId(
    universe: Universe,
    listState: r0_2,
    anchorRef: Ref.IntRef,
    headerOffset: Int,
    universeIdState: MutableState<String>,
    scrollOffsetState: MutableState<Int>
) {
    val id = universe.id
    universeIdState.setValue(id)
    // The target sits two items past anchor plus header offset: anchor 3 with offset 1 gives index
    // 6.
    val itemIndex = anchorRef.element + headerOffset + 2
    // The stored offset is passed negated, so 40 becomes -40.
    val offset = -scrollOffsetState.getValue()
    listState.d(itemIndex, offset)
}
