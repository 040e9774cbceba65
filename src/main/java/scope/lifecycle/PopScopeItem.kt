/*
 * Action that removes and returns the head of the scope's stack, or null when the stack is empty.
 */
package scope.lifecycle

import functions.Action
import item.ScopeItem

internal class PopScopeItem(private val scope: Scope2) : Action {

    override fun invoke(): ScopeItem? {
        return scope.stack.run {
            if (isEmpty()) null else removeFirst()
        }
    }
}
