package com.altetor.qoqa.sushitrain

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * Shows [textRes] in a popup below this view, in a text view with id [id] styled by [styleRes];
 * a tap outside the popup closes it.
 */
fun View.showTooltip(@IdRes id: Int, @StyleRes styleRes: Int, @StringRes textRes: Int): PopupWindow {
    val textView = TextView(context, null, 0, styleRes).also {
        it.id = id
        it.setText(textRes)
        it.setTextColor(Color.BLACK)
        it.setBackgroundColor(Color.WHITE)
        it.setPadding(32, 24, 32, 24)
    }
    return PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        .also { it.showAsDropDown(this) }
}
