/*
 * Scrolls a lazy list only when item i is not wholly inside the viewport.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollIntoViewLoop(listState: LazyListState, i: Int) {
    val layoutInfo = listState.layoutInfo
    // Items lying completely inside the viewport
    val fullyVisible = layoutInfo.visibleItemsInfo.filter {
        val max = Math.max(
            0,
            layoutInfo.viewportStartOffset - it.offset
        )
        val size = it.size
        // Pixels hidden before the start and past the end become a visible percentage: size 100
        // with offset -20 gives 80, so the item is not fully visible.
        return@filter Math.max(
            0.0f,
            100.0f - ((Math.max(
                0,
                it.size + it.offset - layoutInfo.viewportEndOffset
            ) + max).toFloat() * 100.0f) / size.toFloat()
        ) >= 100.0f
    }
    if (fullyVisible.any {
            val index = it.index
            return@any i == index
        }) return
    // Moving forward puts i-2 first, so the target sits two items below the top.
    if (listState.firstVisibleItemIndex < i) listState.scrollToItem(
        if (i - 2 >= 0) i - 2 else 0,
        0
    )
    else listState.scrollToItem(i, 0)
}
