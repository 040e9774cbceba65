/*
 * A zero-argument callback that clears the given SelectionController and always reports true.
 */
package app.ui4

import app.selection.SelectionController
import kotlin.jvm.internal.Lambda

class ClearAndReturnTrue(
    val controller: SelectionController,
) : Lambda<Boolean>(0), () -> Boolean {

    override fun invoke(): Boolean {
        controller.clear()
        return true
    }
}
