package utils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout

/**
 * Once the layout has been laid out, copies its constraints into a ConstraintSet, lets [changes]
 * edit them and applies the result back to the layout.
 */
fun ConstraintLayout.afterLayout(changes: (ConstraintSet) -> Unit) {
    doOnLayout {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        changes(constraintSet)
        constraintSet.applyTo(this)
    }
}
