/*
 * Action that adds one item at the head of the stack, where PopScopeItem takes it.
 */
package scope.lifecycle

import functions.Action
import item.ScopeItem

internal class PushScopeItem(private val scope: Scope2, private val item: ScopeItem) : Action {

    override fun invoke() {
        scope.stack.addFirst(item)
    }
}
