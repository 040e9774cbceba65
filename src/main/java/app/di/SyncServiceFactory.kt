/*
 * Koin factory function that builds a UniversesRepository from the API service, the settings and
 * four DAOs resolved out of the scope.
 */
package app.di

import app.models.UniversesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [UniversesRepository] from the Koin scope. */
internal object SyncServiceFactory : (Scope, ParametersHolder) -> UniversesRepository {
    /**
     * Each DAO argument resolves by its declared type, every call creates a new repository, and
     * params is unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): UniversesRepository =
        UniversesRepository(
            apiService = scope.get(),
            settings = scope.get(),
            universeDao = scope.get(),
            thematicDao = scope.get(),
            offerDao = scope.get(),
            expertDao = scope.get()
        )
}
