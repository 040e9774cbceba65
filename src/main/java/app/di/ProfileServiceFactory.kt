/*
 * Koin factory function that builds a PostsRepository from the API client, language model and user
 * model resolved out of the scope.
 */
package app.di

import app.models.PostsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [PostsRepository] from the Koin scope. */
internal object ProfileServiceFactory : (Scope, ParametersHolder) -> PostsRepository {
    /**
     * A new repository is made on every call, and the params argument is never read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PostsRepository =
        PostsRepository(
            apiClient = scope.get(),
            languageModel = scope.get(),
            userModel = scope.get()
        )
}
