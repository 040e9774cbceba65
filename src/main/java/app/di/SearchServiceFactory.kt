/*
 * Koin factory function that builds an AddressDependencies from the api and language found in the
 * scope.
 */
package app.di

import app.models.AddressDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [AddressDependencies] from the Koin scope. */
internal object SearchServiceFactory : (Scope, ParametersHolder) -> AddressDependencies {
    /**
     * Each call returns a new instance, and the params argument is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddressDependencies =
        AddressDependencies(
            api = scope.get(),
            language = scope.get()
        )
}
