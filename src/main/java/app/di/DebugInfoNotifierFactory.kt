/*
 * Koin factory that builds a DebugInfoNotifier, taking the API URL from the ServerUrls given to
 * its constructor and everything else from the scope.
 */
package app.di

import app.api2.ServerUrls
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [DebugInfoNotifier] from the Koin scope. */
internal class DebugInfoNotifierFactory(private val provider: ServerUrls) :
    (Scope, ParametersHolder) -> DebugInfoNotifier {
    /**
     * Constructing the notifier posts its notification and subscribes to changes immediately
     * whenever debug info is enabled.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DebugInfoNotifier =
        DebugInfoNotifier(
            context = scope.get(),
            apiUrl = provider.apiUrl,
            userModel = scope.get(),
            l10n = scope.get(),
            appPreferences = scope.get()
        )
}
