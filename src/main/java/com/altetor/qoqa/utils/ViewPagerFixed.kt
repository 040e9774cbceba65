/*
 * Both touch handlers are final, so a subclass cannot bypass the scrolling switch or the exception
 * guard.
 */
package com.altetor.qoqa.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import timber.log.Timber

/**
 * A [ViewPager] that handles [IllegalArgumentException] in [onInterceptTouchEvent] and
 * [onTouchEvent].
 */
open class ViewPagerFixed constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    /**
     * When false, both handlers return false without calling ViewPager, so a touch neither starts
     * nor continues a page drag.
     */
    var isScrollingEnabled = true


    final override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            return isScrollingEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }

        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onTouchEvent(ev: MotionEvent): Boolean {
        try {
            return isScrollingEnabled && super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Timber.e(e)
        }

        return false
    }
}
