/*
 * Koin factory function that builds an AnalyticsTracker around the Firebase Analytics instance,
 * plus context, settings and user preferences taken from the scope.
 */
package app.di

import app.deeplink.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds an [AnalyticsTracker] from the Koin scope. */
internal object AnalyticsServiceFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
    /**
     * FirebaseAnalytics.getInstance takes a Context, so the inner scope.get() resolves a Context
     * here, and each other argument resolves by its parameter type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsTracker =
        AnalyticsTracker(
            analytics = FirebaseAnalytics.getInstance(scope.get()),
            context = scope.get(),
            settings = scope.get(),
            userPreferences = scope.get()
        )
}
