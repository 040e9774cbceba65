/*
 * Looks up a UserModel from Koin on every invocation, with no qualifier or parameters. It uses the
 * component's own scope when it is a KoinScopeComponent, and the root scope otherwise.
 */
package app.listeners

import app.models.UserModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class LazyCommentsViewModel(private val koinComponent: KoinComponent) : () -> UserModel {
    override fun invoke(): UserModel {
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scope.get(UserModel::class, null, null)
    }
}
