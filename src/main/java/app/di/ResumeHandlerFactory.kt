/*
 * Koin factory function that builds a DeepLinkRouter2 for the activity in the scope, together with
 * a LifecycleResumedHandler tied to MainActivity and the main looper.
 */
package app.di

import android.os.Looper
import app.deeplink.DeepLinkRouter2
import com.altetor.qoqa.utils.LifecycleResumedHandler
import com.altetor.qoqa.views.activities.MainActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a [DeepLinkRouter2] from the Koin scope. */
internal object ResumeHandlerFactory : (Scope, ParametersHolder) -> DeepLinkRouter2 {
    /**
     * The activity argument resolves by its parameter type, while the handler's owner is
     * explicitly the scope's MainActivity, so the scope must provide a MainActivity.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DeepLinkRouter2 =
        DeepLinkRouter2(
            activity = scope.get(),
            lifecycleHandler =
                LifecycleResumedHandler(
                    lifecycleOwner = scope.get<MainActivity>(),
                    looper = Looper.getMainLooper()
                )
        )
}
