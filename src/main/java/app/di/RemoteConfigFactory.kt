package app.di

import app.api2.ServerUrls
import app.models.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [AppPreferences] from the Koin scope, using the API URL of [provider]. */
internal class RemoteConfigFactory(private val provider: ServerUrls) :
    (Scope, ParametersHolder) -> AppPreferences {
    /**
     * apiUrl is read from provider when this runs, so the preferences keep that URL once built.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AppPreferences =
        AppPreferences(
            context = scope.get(),
            apiUrl = provider.apiUrl,
            moshi = scope.get()
        )
}
