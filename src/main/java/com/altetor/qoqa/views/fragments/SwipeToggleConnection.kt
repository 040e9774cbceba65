/*
 * Nested scroll listener that turns the vertical scroll direction into a Boolean state while
 * consuming nothing, so scrolling still reaches the child and parent unchanged. Every callback
 * returns zero, and only onPreScroll has a side effect.
 */
package com.altetor.qoqa.views.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class SwipeToggleConnection(mutableBooleanState: MutableState<Boolean>) : NestedScrollConnection {
    val swipeState: MutableState<Boolean> = mutableBooleanState

    override suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val y = available.y
        // Tiny movements are ignored; the direction of the scroll decides the new value
        if (Math.abs(y) > 0.15)
        {
            // For example, y = 2.0 sets true, y = -3.0 sets false, and y = 0.1 leaves the value
            // unchanged.
            swipeState.value = y > 0.0f
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
