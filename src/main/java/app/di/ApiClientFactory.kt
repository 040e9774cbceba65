/*
 * Koin factory function that returns a new, empty ActivityResultHolder on every call, using
 * neither the scope nor the parameters.
 */
package app.di

import app.deeplink.ActivityResultHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [ActivityResultHolder] from the Koin scope. */
internal object ApiClientFactory : (Scope, ParametersHolder) -> ActivityResultHolder {
    override fun invoke(scope: Scope, params: ParametersHolder): ActivityResultHolder =
        ActivityResultHolder()
}
