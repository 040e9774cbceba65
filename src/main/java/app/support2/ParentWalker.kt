/*
 * Each call returns the current parent and moves the shared reference one level up, ending at
 * null.
 */
package app.support2

import android.view.ViewParent
import kotlin.jvm.internal.Ref

class ParentWalker(private val current: Ref.ObjectRef<ViewParent>) : () -> ViewParent? {
    override fun invoke(): ViewParent? {
        val p = current.element
        current.element = p?.parent
        return p
    }
}
