package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspending block passed to launch; the scope parameter is unused.
 */
class ScrollToTopCoroutine(listState: LazyListState) : suspend (CoroutineScope) -> Unit {
    val listState: LazyListState = listState

    // Moves the list back to its first item
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(0, 0)
    }
}
