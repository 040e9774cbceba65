/*
 * Koin factory function that builds a new AppVersionModel from the api, appInfo and settings found
 * in the scope.
 */
package app.di

import app.models.AppVersionModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [AppVersionModel] from the Koin scope. */
internal object CatalogServiceFactory : (Scope, ParametersHolder) -> AppVersionModel {
    /**
     * The params argument is unused, and each call returns a separate instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AppVersionModel =
        AppVersionModel(
            api = scope.get(),
            appInfo = scope.get(),
            settings = scope.get()
        )
}
