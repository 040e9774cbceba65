/*
 * Koin factory function that builds a ConsentManager from the context, language model, app
 * preferences and analytics service found in the scope.
 */
package app.di

import app.deeplink.ConsentManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [ConsentManager] from the Koin scope. */
internal object MediaCacheFactory : (Scope, ParametersHolder) -> ConsentManager {
    /**
     * Each call creates a separate ConsentManager, and the params argument is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConsentManager =
        ConsentManager(
            context = scope.get(),
            l10n = scope.get(),
            appPreferences = scope.get(),
            analyticsService = scope.get()
        )
}
