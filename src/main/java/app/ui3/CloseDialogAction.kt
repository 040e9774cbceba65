package app.ui3

import d2.k1

/**
 * Writes false to the given state; repeated calls change nothing further.
 */
class CloseDialogAction(private val visible: k1<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = false
    }
}
