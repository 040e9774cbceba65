/*
 * Koin factory function that builds a new UserRepository on each call, resolving its api, config
 * and tokenStore from the scope.
 */
package app.di

import app.models.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [UserRepository] from the Koin scope. */
internal object AddressServiceFactory : (Scope, ParametersHolder) -> UserRepository {
    /**
     * The params argument is ignored, and each scope.get() resolves by the type of its named
     * parameter.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepository =
        UserRepository(
            api = scope.get(),
            config = scope.get(),
            tokenStore = scope.get()
        )
}
