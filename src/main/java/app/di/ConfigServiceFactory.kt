/*
 * Koin factory function that builds a ModelDependencies2 from the server, user model and language
 * model resolved out of the scope.
 */
package app.di

import app.models.ModelDependencies2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [ModelDependencies2] from the Koin scope. */
internal object ConfigServiceFactory : (Scope, ParametersHolder) -> ModelDependencies2 {
    /**
     * The params argument is ignored, and each named argument resolves by its declared parameter
     * type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ModelDependencies2 =
        ModelDependencies2(
            qoqaServer = scope.get(),
            userModel = scope.get(),
            languageModel = scope.get()
        )
}
