/*
 * Koin factory function that builds a ModelDependencies from the api, language and user model
 * resolved out of the scope.
 */
package app.di

import app.models.ModelDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [ModelDependencies] from the Koin scope. */
internal object WishlistServiceFactory : (Scope, ParametersHolder) -> ModelDependencies {
    /**
     * Every call returns a separate instance, and the params argument is ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ModelDependencies =
        ModelDependencies(
            api = scope.get(),
            language = scope.get(),
            userModel = scope.get()
        )
}
