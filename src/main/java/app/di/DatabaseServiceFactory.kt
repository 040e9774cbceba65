/*
 * Koin factory function that builds a LanguageModel from the context, preferences, tracker and
 * database found in the scope.
 */
package app.di

import app.models.LanguageModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [LanguageModel] from the Koin scope. */
internal object DatabaseServiceFactory : (Scope, ParametersHolder) -> LanguageModel {
    /**
     * Each call yields a new LanguageModel, and the params argument is not used.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LanguageModel =
        LanguageModel(
            context = scope.get(),
            preferences = scope.get(),
            tracker = scope.get(),
            database = scope.get()
        )
}
