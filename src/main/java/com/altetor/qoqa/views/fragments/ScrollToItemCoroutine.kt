/*
 * Animates the list to item index plus itemOffset plus two, with the negated scroll offset as the
 * pixel offset. For example, itemOffset 3, index 1 and offset 40 target item 6 with scrollOffset
 * -40.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ScrollToItemCoroutine(
    private val mosaicListState: LazyListState,
    private val itemOffset: Ref.IntRef,
    private val index: Int,
    private val scrollOffsetState: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mosaicListState.animateScrollToItem(
            itemOffset.element + index + 2,
            -scrollOffsetState.value,
        )
    }
}
