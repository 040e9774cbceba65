package utils

import android.view.View

/** Hides [this] without keeping its space (GONE). */
fun View.gone() {
    visibility = View.GONE
}

/** Shows [this] (VISIBLE). */
fun View.visible() {
    visibility = View.VISIBLE
}
