/*
 * Looks up an AnalyticsTracker from Koin on every invocation, with no qualifier or parameters. It
 * uses the component's own scope when it is a KoinScopeComponent, and the root scope otherwise.
 */
package app.listeners

import app.deeplink.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class LazyCommentsService(private val koinComponent: KoinComponent) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        val scope = if (koinComponent is KoinScopeComponent) {
            koinComponent.scope
        } else {
            koinComponent.getKoin().scopeRegistry.rootScope
        }
        return scope.get(AnalyticsTracker::class, null, null)
    }
}
