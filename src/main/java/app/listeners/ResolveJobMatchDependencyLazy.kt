/*
 * Resolves AnalyticsTracker from the given Koin component on every invocation, not when
 * constructed.
 */
package app.listeners

import app.deeplink.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class ResolveJobMatchDependencyLazy(private val scope: KoinComponent):() -> AnalyticsTracker {

    override operator fun invoke() = scope.get<AnalyticsTracker>()
}
