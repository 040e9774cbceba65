/*
 * Koin factory function that builds a SurveyRepository from the api, user model, config, remote
 * source and session store resolved from the scope.
 */
package app.di

import app.models.SurveyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [SurveyRepository] from the Koin scope. */
internal object OrderServiceFactory : (Scope, ParametersHolder) -> SurveyRepository {
    /**
     * Every call constructs a new repository, and each argument resolves by its parameter type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SurveyRepository =
        SurveyRepository(
            api = scope.get(),
            userModel = scope.get(),
            config = scope.get(),
            remoteSource = scope.get(),
            sessionStore = scope.get()
        )
}
