/*
 * Koin factory function that builds an OfferStatusRepository from the offer API, cart API, config,
 * auth session and preferences resolved from the scope.
 */
package app.di

import app.models.OfferStatusRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [OfferStatusRepository] from the Koin scope. */
internal object SessionServiceFactory : (Scope, ParametersHolder) -> OfferStatusRepository {
    /**
     * Every call constructs a separate repository, and each argument resolves by its parameter
     * type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OfferStatusRepository =
        OfferStatusRepository(
            offerApi = scope.get(),
            cartApi = scope.get(),
            config = scope.get(),
            authSession = scope.get(),
            preferences = scope.get()
        )
}
