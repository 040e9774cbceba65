/*
 * Koin factory function that builds a ComponentBundle from the settings, store and router found in
 * the scope.
 */
package app.di

import app.sushi.ComponentBundle
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [ComponentBundle] from the Koin scope. */
internal object RecommendationServiceFactory : (Scope, ParametersHolder) -> ComponentBundle {
    /**
     * Every call constructs a new bundle, and the params argument is not used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ComponentBundle =
        ComponentBundle(
            settings = scope.get(),
            store = scope.get(),
            router = scope.get()
        )
}
