package app.support2

import android.view.View

/** Hides this view without keeping its space (ViewUtils.hide). */
fun View.hide() = ViewUtils.hide(this)

/** Shows this view (ViewUtils.show). */
fun View.show() = ViewUtils.show(this)
