package app.di

import app.deeplink.SegmentAnalyticsService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [SegmentAnalyticsService] from the Koin scope. */
internal object NotificationServiceFactory : (Scope, ParametersHolder) -> SegmentAnalyticsService {
    /**
     * androidContext() returns the context given to Koin at startup and throws if none was
     * registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SegmentAnalyticsService =
        SegmentAnalyticsService(
            application = scope.androidContext(),
            userModel = scope.get(),
            l10n = scope.get()
        )
}
