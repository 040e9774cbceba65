package app.screens

import androidx.activity.o_2
import androidx.compose.ui.platform.z3_2
import app.listeners.ServiceUtils
import app.models.AppPreferences
import app.ui.theme.Theme
import com.altetor.qoqa.views.fragments.PickPostDetailFragment
import kotlin.jvm.internal.Lambda
import org.joda.time.DateTime

class PickPostDetailContent3(
    private val time: DateTime,
    private val fragment: PickPostDetailFragment
) : Lambda(2), Function2<d2.g_2, Int, Unit> {
    override fun invoke(composer: d2.g_2, changed: Int) {
        if ((changed and 0xb) != 2 || !composer.r()) {
            composer.e(860969189)
            // This fails fast if Koin was never started, because the preferences are resolved from
            // it.
            val koinApplication = z3_2.G
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scopeEnv = koinApplication.a.d
            composer.e(511388516)

            val invalid = composer.H(null) or composer.H(null)
            var appPreferences = composer.f()

            // resolve from Koin unless a remembered instance can be reused
            if (invalid || appPreferences === d2.g_2.a_2.a) {
                appPreferences = ServiceUtils.resolve(
                    AppPreferences::class.java,
                    scopeEnv,
                    null,
                    null,
                    composer
                )
            }
            // Both groups opened above must close before Theme, keeping the start and end calls
            // balanced.
            composer.F()
            composer.F()
            // The theme follows the stored appearance setting, and the detail content is wrapped
            // as a composable lambda inside it.
            Theme(
                (appPreferences as AppPreferences).appearance().theme,
                o_2.q(
                    composer,
                    -99264364,
                    PickPostDetailContent2(time, fragment)
                ),
                composer,
                48,
                0
            )
        } else {
            composer.v()
        }
    }
}
