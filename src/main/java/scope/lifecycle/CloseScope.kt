/*
 * Action that shuts a scope down. It marks the scope closed, drops its source and logs at debug
 * level. It then releases and clears its callbacks, drops the scope's instances from every
 * ScopedEntry factory of the owner, and removes the scope's id from the registry.
 */
package scope.lifecycle

import factory.ScopedEntry
import functions.Action
import logging.LogLevel

internal class CloseScope(private val scope: Scope2) : Action {

    override fun invoke() {
        scope.closed = true
        scope.source = null
        scope.environment.apply {
            // Logger
            val message = "|- (-) Scope - id:'${scope.id}'"
            if (logger.isEnabled(LogLevel.DEBUG)) {
                logger.log(LogLevel.DEBUG, message)
            }
            // Closing resources
            scope.callbacks.forEach { it.release() }
            scope.callbacks.clear()
            // Drop the scoped instances held by the factories
            registry.owner.instances.factories.values
                .filterIsInstance<ScopedEntry>()
                .forEach { it.drop(scope) }
            // Unregister the scope
            registry.scopes.remove(scope.id)
        }
    }
}
