/*
 * Builds a lazy-list item lambda that ignores its item scope and draws the fragment's empty state.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal fun accountConversationItemRenderer(
    eventSink: AccountConversationFragment
): @Composable LazyItemScope.() -> Unit = {
    eventSink.emptyState()
}
