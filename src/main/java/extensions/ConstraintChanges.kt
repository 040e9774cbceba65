package extensions

import android.view.View
import app.support2.ViewUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/** Copies [layout]'s constraints into a ConstraintSet, lets [changes] edit them and applies them back at once. */
fun changeConstraints(layout: ConstraintLayout, changes: ConstraintSet.() -> Unit) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(layout)
    constraintSet.changes()
    constraintSet.applyTo(layout)
}

/** Makes this view visible. */
fun View.ensureVisible() = ViewUtils.show(this)
