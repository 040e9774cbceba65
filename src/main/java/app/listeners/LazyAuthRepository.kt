/*
 * Looks up a LanguageModel from Koin on every invocation, with no qualifier or parameters. It uses
 * the component's own scope when it is a KoinScopeComponent, and the root scope otherwise.
 */
package app.listeners

import app.models.LanguageModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class LazyAuthRepository(private val koinComponent: KoinComponent) : () -> LanguageModel {
    override fun invoke(): LanguageModel {
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scope.get(LanguageModel::class, null, null)
    }
}
