/*
 * Koin factory function that builds an AddressesRepository from the api, user model and config
 * resolved out of the scope.
 */
package app.di

import app.models.AddressesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [AddressesRepository] from the Koin scope. */
internal object RecentlyViewedServiceFactory : (Scope, ParametersHolder) -> AddressesRepository {
    /**
     * Each call yields a separate repository, and every named argument resolves by its declared
     * type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AddressesRepository =
        AddressesRepository(
            api = scope.get(),
            userModel = scope.get(),
            config = scope.get()
        )
}
