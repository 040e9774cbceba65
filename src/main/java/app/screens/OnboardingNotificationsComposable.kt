package app.screens

import androidx.compose.runtime.Composer
import com.altetor.qoqa.views.fragments.OnboardingNotificationsFragment
import app.models.AppPreferences
import app.listeners.ServiceUtils
import colors.AppTheme

class OnboardingNotificationsComposable(
        @JvmField val fragment: OnboardingNotificationsFragment,
) : (Composer, Int) -> Unit {

    override fun invoke(c: Composer, changed: Int) {
        // The themed content is rebuilt only when an input changed or the composer cannot skip.
        if ((changed and 0b1011) != 0b0010 || !c.skipping ) {
            // Looks up AppPreferences from the started Koin application
            c.startReplaceableGroup(860969189)
            // Throws when no Koin application has been started, so this must not compose before
            // startup.
            val koinApplication = androidx.compose.ui.platform.z3_2.G
                    ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.a.d
            c.startReplaceableGroup(511388516)
            // Both keys are null, so this is always false and only an empty slot triggers the
            // lookup.
            val invalid = c.changed(null) or c.changed(null)
            val remembered = c.rememberedValue()
            // AppPreferences is looked up when the slot holds no remembered value.
            val appComponent = if (invalid || remembered === Composer.Empty) {
                ServiceUtils.get(AppPreferences::class.java, scope, null, null, c)
            } else {
                remembered
            }
            c.endReplaceableGroup()
            c.endReplaceableGroup()
            // The theme follows the preference value read during this composition.
            AppTheme.Provide(
                    (appComponent as AppPreferences).themePreference.value,
                    androidx.activity.o_2.q(c, 2063016553, OnboardingNotificationsContent(fragment)),
                    c,
                    48,
                    0
            )
        } else {
            c.skipToGroupEnd()
        }
    }
}
