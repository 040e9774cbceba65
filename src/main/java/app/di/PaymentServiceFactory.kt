/*
 * Koin factory function that builds a CommentsModel from the JSON API, the API, the user model and
 * the config found in the scope.
 */
package app.di

import app.models.CommentsModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [CommentsModel] from the Koin scope. */
internal object PaymentServiceFactory : (Scope, ParametersHolder) -> CommentsModel {
    /**
     * The params argument is unused, and each call returns a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CommentsModel =
        CommentsModel(
            jsonApi = scope.get(),
            api = scope.get(),
            userModel = scope.get(),
            config = scope.get()
        )
}
