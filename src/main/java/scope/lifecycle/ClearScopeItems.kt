/*
 * Action that empties the given scope's item stack in one call.
 */
package scope.lifecycle

import functions.Action

internal class ClearScopeItems(private val scope: Scope2) : Action {

    override fun invoke() {
        scope.stack.clear()
    }
}
