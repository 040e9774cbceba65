/*
 * A swipe-to-refresh layout that, during nested scrolling, asks its parent to stop intercepting
 * touches once its child is at the top.
 */
package com.altetor.qoqa.views.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import logging.Logger2

class NestedSwipeRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int
    ) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        // A negative dyUnconsumed is upward scroll that the child could not consume. When the
        // child also can't scroll up, the parent is told not to intercept, so the gesture stays
        // here.
        if (dyUnconsumed < 0 && !canChildScrollUp()) {
            Logger2.instance.warn("SwipeRefreshLayout request parent to don't move! Plz")
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }
}
