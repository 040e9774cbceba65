/*
 * Koin factory function that builds a LanguageDependencies from the api and language found in the
 * scope.
 */
package app.di

import app.models.LanguageDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [LanguageDependencies] from the Koin scope. */
internal object WatchlistServiceFactory : (Scope, ParametersHolder) -> LanguageDependencies {
    /**
     * Each call yields a new instance, and the params argument is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LanguageDependencies =
        LanguageDependencies(
            api = scope.get(),
            language = scope.get()
        )
}
