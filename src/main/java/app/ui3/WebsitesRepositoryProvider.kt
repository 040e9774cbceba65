/*
 * Resolves WebsitesRepository from Koin on each call, reading the component's own scope if it is a
 * scope component and the root scope otherwise.
 */
package app.ui3

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

import app.models.WebsitesRepository

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private class WebsitesRepositoryProvider(private val koin: KoinComponent) : () -> WebsitesRepository {
    override fun invoke(): WebsitesRepository {
        val scope = if (koin is KoinScopeComponent) koin.scope else koin.getKoin().scopeRegistry.rootScope
        return scope.get<WebsitesRepository>()
    }
}
