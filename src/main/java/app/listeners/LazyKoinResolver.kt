package app.listeners

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import app.models.OpinionRepository

/**
 * Each invoke repeats the scope lookup, and nothing here caches the resolved repository.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class LazyKoinResolver(
    val koinComponent: KoinComponent
) : () -> OpinionRepository {

    // Resolves from the component's own scope when it has one, otherwise from the root scope.
    override fun invoke(): OpinionRepository {
        val component = koinComponent
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        return scope.get(OpinionRepository::class, null, null)
    }
}
