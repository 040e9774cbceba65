package app.di

import app.deeplink.SegmentAnalyticsService
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [SegmentAnalyticsService] from the Koin scope. */
internal object NotificationServiceFactory : (Scope, ParametersHolder) -> SegmentAnalyticsService {
    /**
     * androidApplication() returns the application given to Koin at startup and throws if none was
     * registered.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SegmentAnalyticsService =
        SegmentAnalyticsService(
            application = scope.androidApplication(),
            userSession = scope.get(),
            productRepository = scope.get()
        )
}
