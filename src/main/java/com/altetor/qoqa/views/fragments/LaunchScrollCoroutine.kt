/*
 * Zero-argument callback that launches a ScrollToTopCoroutine in the given scope, moving the list
 * to its first item without waiting for the scroll to finish.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScrollCoroutine(coroutineScope: CoroutineScope, listState: LazyListState) : Function0<Unit> {
    val scope: CoroutineScope = coroutineScope
    val listState: LazyListState = listState

    override fun invoke() {
        scope.launch(block = ScrollToTopCoroutine(listState))
    }
}
