/*
 * Koin factory function that builds an OpinionRepository from the opinion API, user model and app
 * config resolved from the scope.
 */
package app.di

import app.models.OpinionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [OpinionRepository] from the Koin scope. */
internal object CheckoutServiceFactory : (Scope, ParametersHolder) -> OpinionRepository {
    /**
     * Each call constructs a new repository, and the params argument is not read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OpinionRepository =
        OpinionRepository(
            opinionApi = scope.get(),
            userModel = scope.get(),
            appConfig = scope.get()
        )
}
